/*
 * Renders one agent-report form section as a vertical list of fields and relays user edits to a
 * view model in an intent/state loop. The Esub comes from the fragment arguments. Once the view
 * exists, the fragment subscribes to the Koin-provided view model's state stream and then sends
 * Init. Field edits from FieldAdapter become OnFieldContentChange intents carrying the last full
 * field list, and each SubmitField state replaces that list and refreshes the adapter. A Verified
 * state is handed to the activity-scoped form view model, whose state the fragment also observes.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth

import timber.log.Timber
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ViewholderEsubAgentreportFormBinding
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel
import org.koin.android.ext.android.get
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EsubAgentReportMindBodyHealthFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so its stateLiveData and continueLiveData are shared with
     * anything else that uses the same activity, not owned by this fragment.
     */
    private val viewModelLazy =
        activityViewModels<EsubAgentReportFormItemViewModel>()

    /**
     * Resolved from Koin on first access, so the adapter callback and the lifecycle methods all
     * use the same instance.
     */
    val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubAgentReportMindBodyHealthViewModel>()
    }

    /**
     * Read from the arguments in onCreate. While it is null, no Init is sent, no screen view is
     * tracked and field edits are ignored.
     */
    var esub: Esub? = null

    /**
     * Holds the full list from the last SubmitField, including disabled fields the adapter never
     * shows, so each change intent carries every field.
     */
    var listFieldViewParam: List<FieldViewParam> = emptyList()

    private var binding: ViewholderEsubAgentreportFormBinding? = null

    /**
     * Each edit passes only the field id onward. The reported value is not forwarded; the intent
     * pairs the id with the current esub and the stored list.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(id: Int, value: Any?) {
            esub?.let {
                lazyViewModel.value.processIntent(
                    EsubAgentReportMindBodyHealthIntent.OnFieldContentChange(
                        esub = it,
                        lastListFieldViewParam = listFieldViewParam,
                        changedFieldId = id
                    )
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored so onViewCreated can reach the RecyclerView, and cleared again in onDestroyView.
        binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment itself stays
        // alive, such as on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        esub?.let {
            // A null spajFormType or planCode is sent as an empty string, so every map value is
            // non-null.
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-condition",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state of the activity-scoped view model goes to MindBodyHealthActionFunction.
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        viewModelLazy.value.stateLiveData.observe(viewLifecycleOwner) { MindBodyHealthActionFunction(this, 2).invoke(it) }
        binding!!.recyclerView.apply {
            val context = this.context

            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            // Three decorations stack: a full divider of thickness 16, then two of thickness 8
            // inset by 48 at the start and at the end. Orientation 1 is RecyclerView's vertical
            // constant.
            addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = 1,
                    thickness = 16,
                    color = R.color.grey_2
                )
            )

            addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = 1,
                    thickness = 8,
                    color = R.color.grey_2,
                    startOffset = 48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = 1,
                    thickness = 8,
                    color = R.color.grey_2,
                    endOffset = 48
                )
            )
        }

        // Results move to the main thread because handleState touches the adapter and the
        // snackbar. Stream errors go to the Throwable overload of handleError, and the
        // subscription joins disposables so it is cleared with the rest.
        val disposable = lazyViewModel.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleState, ::handleError)
        disposables.add(disposable)
        // Sent after listening starts, so states produced for Init reach handleState even if the
        // stream does not replay.
        esub?.let {
            lazyViewModel.value.processIntent(
                EsubAgentReportMindBodyHealthIntent.Init(it)
            )
        }
    }

    private fun handleState(
        states: EsubAgentReportMindBodyHealthState
    ) {
        states.let { state ->
            Timber.d("render ${state::class.java.simpleName}")
            // Runs for every state, so any non-Loading state also hides the indicator.
            showLoading(state is EsubAgentReportMindBodyHealthState.Loading)
            // Error carries a String, so it goes to the String overload. Verified is not rendered
            // here; its esub is posted to continueLiveData, which delivers it later on the main
            // thread.
            when (state) {
                is EsubAgentReportMindBodyHealthState.Error -> handleError(state.error)
                is EsubAgentReportMindBodyHealthState.SubmitField -> {
                    listFieldViewParam = state.listFieldViewParam
                    // Only enabled fields are shown. With five fields of which two are disabled,
                    // the adapter gets three while listFieldViewParam keeps all five.
                    fieldAdapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                }
                is EsubAgentReportMindBodyHealthState.Verified -> viewModelLazy.value.continueLiveData.postValue(state.esub)
                is EsubAgentReportMindBodyHealthState.Loading -> Unit
            }
        }
    }

    private fun handleError(t: Throwable) {
        // Turns the throwable into a display message through StringUtil, then shows it the same
        // way as a state error.
        val errorMessage = StringUtil.getErrorMessage(t)
        handleError(errorMessage)
    }

    private fun handleError(errorMessage: String) {
        showDefaultSnackBar(errorMessage)
    }
}
