/*
 * Shows the additional-explanation step of an agent report as a list of editable fields for the
 * Esub passed in the arguments. On view creation it subscribes to its own view model's state
 * stream and only then dispatches Init. Each field edit goes back to the view model as an intent,
 * and the view model answers with states that render applies to the list. A Verified state hands
 * the Esub to the activity-scoped form view model through continueLiveData, and onResume logs a
 * screen view whenever an Esub is present.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.getErrorMessage
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ViewholderEsubAgentreportFormBinding
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainState.Error
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainState.Loading
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainState.SubmitField
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainState.Verified
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.get

class EsubAgentReportAdditionalExplainFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the Esub written to continueLiveData in render is visible
     * outside this fragment.
     */
    private val viewModelLazy by activityViewModels<EsubAgentReportFormItemViewModel> ()
    /**
     * Resolved from Koin on first access; the synchronized lazy keeps one instance per fragment
     * object.
     */
    val viewModel: EsubAgentReportAdditionalExplainViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubAgentReportAdditionalExplainViewModel>()
    }

    /**
     * Stays null when the argument is absent, and then no Init, tracking or field-change intent is
     * ever sent.
     */
    var esub: Esub? = null

    /**
     * Valid only between onCreateView and onDestroyView; cleared there so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var binding: ViewholderEsubAgentreportFormBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        esub?.let {
            // Null spajFormType or planCode are sent as empty strings, so the parameter map always
            // carries all five keys.
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-additional_exp",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: ""),
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value of the activity state is passed to a new AdditionalExplainFunction built with
        // this fragment.
        viewModelLazy.stateLiveData.observe(viewLifecycleOwner) { AdditionalExplainFunction(this, 2).invoke(it) }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubAgentReportAdditionalExplainFragment.adapter
            addItemDecoration(
                DividerItem(
                    requireContext(),
                    DividerItemDecoration.VERTICAL,
                    16, R.color.line_divider
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    DividerItemDecoration.VERTICAL,
                    8,
                    R.color.line_divider,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    DividerItemDecoration.VERTICAL,
                    8,
                    R.color.line_divider,
                    48
                )
            )
        }

        // Subscribed before Init is dispatched so the states Init triggers can reach render;
        // observed on the main thread because render touches views and the adapter. An error ends
        // the subscription and only shows a snackbar.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    render(state)
                },
                { error ->
                    showDefaultSnackBar(error.getErrorMessage())
                }
            )
        disposables.add(disposable)

        esub?.let {
            viewModel.dispatch(EsubAgentReportAdditionalExplainIntent.Init(it))
        }
    }

    // Full field list from the last submit; the adapter only shows the enabled ones.
    var lastListFieldViewParam: List<FieldViewParam> = emptyList()

    /**
     * Each edit sends the full last list, not the filtered one the adapter shows: with 5 fields of
     * which 2 are disabled, the adapter lists 3 but the intent carries all 5 plus the changed id.
     */
    private val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            esub?.also {
                viewModel.dispatch(EsubAgentReportAdditionalExplainIntent.OnFieldContentChange(it, lastListFieldViewParam, changedFieldId))
            }
        }
    })

    /**
     * Every state except Loading turns the loader off before updating the screen.
     */
    private fun render(state: EsubAgentReportAdditionalExplainState) {
        Timber.d("render ${state::class.java.simpleName}")
        when (state) {
            is Loading -> {
                showLoading(true)
            }
            is Error -> {
                showLoading(false)
                showDefaultSnackBar(state.error)
            }
            is SubmitField -> {
                showLoading(false)
                // The unfiltered list is kept so that later edits still send the disabled fields.
                lastListFieldViewParam = state.listFieldViewParam
                val listFieldViewParam = state.listFieldViewParam.filter { it.isEnabled }
                adapter.submitList(listFieldViewParam)
            }
            is Verified -> {
                showLoading(false)
                // Setting the activity-scoped LiveData passes the verified Esub to whatever
                // observes continueLiveData.
                viewModelLazy.continueLiveData.value = state.esub
            }
        }
    }

}
