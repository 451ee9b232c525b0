/*
 * Shows the agent-report incorrect-answer form as a list of editable fields backed by an MVI-style
 * view model. onCreate reads the EsubSOFI and form type from the arguments. onViewCreated
 * subscribes to the view model's states on the main thread and then dispatches Init. A SubmitField
 * state stores the full field list and shows only its enabled fields. Each edit sends that full
 * list back with the changed index. A Verified state is handed to an activity-scoped view model,
 * whose result is observed by a continue action. onResume sends a screen-view tracking event.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import timber.log.Timber

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.EsubSOFI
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
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

import org.koin.android.ext.android.get

class EsubSOFIInsuredAgentReportIncorrectAnswerFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: ViewholderEsubAgentreportFormBinding? = null
    /**
     * Both stay null when the arguments lack "parcel_data". In that case Init, field-change
     * dispatches and tracking are all skipped.
     */
    var esubSofi: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null
    /**
     * Scoped to the activity's ViewModelStore, so this instance is shared with anything else in
     * the same activity that asks for this class.
     */
    private val formItemViewModelLazy: ViewModelLazy<EsubSOFIInsuredAgentReportFormItemViewModel> =
        ViewModelLazy(
            EsubSOFIInsuredAgentReportFormItemViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras }
        )
    /**
     * Resolved from Koin on first access. A lock ensures only one thread resolves it.
     */
    val incorrectAnswerViewModelLazy: Lazy<EsubSOFIInsuredAgentReportIncorrectAnswerViewModel> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubSOFIInsuredAgentReportIncorrectAnswerViewModel>()
    }
    /**
     * Latest full list from SubmitField, disabled fields included. It is empty until the first
     * SubmitField arrives.
     */
    var submittedFields: List<FieldViewParam> = emptyList()
    private val usecaseLazy: Lazy<EsubSOFIUsecase> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubSOFIUsecase>()
    }

    /**
     * The callback ignores its second argument and forwards the index reported by the adapter,
     * together with the full submittedFields list.
     */
    private val fieldAdapter: FieldAdapter = FieldAdapter(disposables, FieldViewParamCallback { index, _ ->
        esubSofi?.let { model ->
            formType?.let { type ->
                incorrectAnswerViewModelLazy.value.dispatch(EsubSOFIInsuredAgentReportIncorrectAnswerIntent.OnFieldContentChange(model, type, submittedFields, index))
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>("parcel_data")?.let { data ->
            esubSofi = data.esubSOFI
            formType = data.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the root to the fragment machinery.
        return ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        binding = null
    }

    /**
     * Runs on every resume, so each return to this screen logs another screen view. Nothing is
     * logged if getEsubForForm returns null. A null form type or plan code is sent as an empty
     * string.
     */
    override fun onResume() {
        super.onResume()
        esubSofi?.let { model ->
            formType?.let { type ->
                usecaseLazy.value.getEsubForForm(model, type)?.let { esub ->
                    val params = mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-agreement",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                        TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                        TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                    )
                    trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, params)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even if the
        // fragment survives.
        val continueDispatcher = EsubSOFIInsuredAgentReportIncorrectAnswerContinueAction(this)
        formItemViewModelLazy.value.resultLiveData.observe(viewLifecycleOwner, continueDispatcher)
        // The !! relies on onCreateView having set binding before this callback runs.
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(DividerItem(requireContext(), 1, 16, R.color.divider))
            addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, R.color.divider, 48))
            addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, R.color.divider, 48))
        }
        // This subscription is made before Init is dispatched below, so the renderer is already
        // attached when Init's states arrive. It is added to disposables, and any error is shown
        // as a snackbar. Under RxJava rules an error also ends the stream, so no further states
        // render after that.
        incorrectAnswerViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { states ->
                states.let { state -> // the view model emits its states one by one
                    Timber.d("render ${state::class.java.simpleName}")
                    // Only a Loading state shows the indicator. Every other state hides it.
                    showLoading(state is EsubSOFIInsuredAgentReportIncorrectAnswerState.Loading)
                    when (state) {
                        is EsubSOFIInsuredAgentReportIncorrectAnswerState.Error -> {
                            showDefaultSnackBar(state.error)
                        }
                        is EsubSOFIInsuredAgentReportIncorrectAnswerState.SubmitField -> {
                            submittedFields = state.listFieldViewParam
                            // Only enabled fields are shown in the list.
                            val enabledFields = mutableListOf<FieldViewParam>()
                            // For example, 5 submitted fields with 2 disabled give the adapter 3
                            // rows.
                            for (field in submittedFields) {
                                if (field.isEnabled) {
                                    enabledFields.add(field)
                                }
                            }
                            fieldAdapter.submitList(enabledFields)
                        }
                        is EsubSOFIInsuredAgentReportIncorrectAnswerState.Verified -> {
                            // Setting LiveData.value is allowed only on the main thread, which
                            // observeOn above guarantees. The continue action observing
                            // resultLiveData takes over from here.
                            formItemViewModelLazy.value.continueLiveData.value = state.esubSOFI
                        }
                        else -> {}
                    }
                }
            }, Consumer { throwable -> showDefaultSnackBar(StringUtil.getErrorMessage(throwable)) })
            .also { disposables.add(it) }
        // Init is dispatched only when both arguments were present.
        esubSofi?.let { model ->
            formType?.let { type ->
                incorrectAnswerViewModelLazy.value.dispatch(EsubSOFIInsuredAgentReportIncorrectAnswerIntent.Init(model, type))
            }
        }
    }
}
