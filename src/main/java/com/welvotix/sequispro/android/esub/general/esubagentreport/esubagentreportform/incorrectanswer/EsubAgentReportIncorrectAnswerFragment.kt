/*
 * Fragment that shows the agent report's incorrect-answer fields and sends user actions to its own
 * view model. It reads the esub from its arguments in onCreate. onViewCreated subscribes to the
 * view model's state stream and then dispatches Init. Each field edit sends OnFieldContentChange
 * with the last full field list. A Verified state passes the esub to the activity-scoped form view
 * model through continueLiveData.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get

class EsubAgentReportIncorrectAnswerFragment : BaseFragment() {

    /**
     * Only valid between onCreateView and onDestroyView. It is cleared after that so the view
     * hierarchy is not held, and the !! uses rely on this window.
     */
    var binding: ViewholderEsubAgentreportFormBinding? = null
    /**
     * Stays null if the arguments hold no esub under "parcel_data". In that case tracking, Init
     * and field-change dispatches are all skipped.
     */
    var esub: Esub? = null

    /**
     * Scoped to the activity, so it is shared with other fragments in the same activity.
     */
    val viewModelDelegate = activityViewModels<EsubAgentReportFormItemViewModel>()
    /**
     * Resolved from Koin on first access. The SYNCHRONIZED mode makes concurrent first accesses
     * create only one instance.
     */
    val incorrectAnswerViewModelLazy: Lazy<EsubAgentReportIncorrectAnswerViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubAgentReportIncorrectAnswerViewModel>()
    }
    /**
     * Holds the complete list from the last SubmitField, disabled fields included, while the
     * adapter shows only the enabled ones. The view model receives this full list with each
     * change.
     */
    var fieldViewParams: List<FieldViewParam> = emptyList()

    val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        // The new value is not forwarded. Only the field id and the stored full list reach the
        // view model.
        override fun onValueChanged(fieldId: Int, value: Any?) {
            esub?.apply {
                incorrectAnswerViewModelLazy.value.dispatch(
                    EsubAgentReportIncorrectAnswerIntent.OnFieldContentChange(this,
                        fieldViewParams,fieldId)
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            esub = bundle.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A screen view is sent on every resume, not once per creation. Null spajFormType or planCode
     * is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esub?.let {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-agreement",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType.orEmpty()),
                    TrackerParamKey.PLAN_CODE to (it.planCode.orEmpty())
                ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer detaches when the view is destroyed.
        viewModelDelegate.value.stateLiveData.observe(viewLifecycleOwner, EsubAgentReportIncorrectAnswerContinueHandler(this))

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@EsubAgentReportIncorrectAnswerFragment.adapter
            addItemDecoration(DividerItem(requireContext(), 1, 16, R.color.colorBackground))
            addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, R.color.colorBackground, 48))
            addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, R.color.colorBackground, 48))
        }

        // listen emits batches of states, and each one is rendered in order on the main thread. A
        // stream error shows a snackbar with the throwable's message.
        val renderDisposable = incorrectAnswerViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Evaluated for every state, so the last state in a batch decides whether
                    // loading stays visible. For example, [Loading, SubmitField] ends hidden.
                    showLoading(state is EsubAgentReportIncorrectAnswerState.Loading)
                    when (state) {
                        is EsubAgentReportIncorrectAnswerState.Error -> {
                            showDefaultSnackBar(state.error)
                        }
                        is EsubAgentReportIncorrectAnswerState.SubmitField -> {
                            fieldViewParams = state.listFieldViewParam
                            // Disabled fields are hidden from the list but stay in
                            // fieldViewParams.
                            adapter.submitList(state.listFieldViewParam.filter {
                                it.isEnabled
                            })
                        }
                        is EsubAgentReportIncorrectAnswerState.Verified -> {
                            // Setting this value notifies observers of the shared form view model
                            // with the verified esub.
                            viewModelDelegate.value.continueLiveData.value = state.esub
                        }
                        else -> {}
                    }
                }
            }, { throwable ->
                showDefaultSnackBar(StringUtil.getErrorMessage(throwable))
            })
        // Adding the subscription to the fragment's disposables lets it be released together with
        // the adapter's subscriptions.
        disposables.add(renderDisposable)

        // Sent only after the render subscription is attached, so it starts the flow of states the
        // subscriber receives.
        esub?.apply {
            incorrectAnswerViewModelLazy.value.dispatch(EsubAgentReportIncorrectAnswerIntent.Init(this))
        }
    }
}
