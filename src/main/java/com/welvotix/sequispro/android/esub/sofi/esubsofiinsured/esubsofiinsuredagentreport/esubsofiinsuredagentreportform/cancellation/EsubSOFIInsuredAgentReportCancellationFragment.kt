/*
 * Fragment that shows the cancellation section of the agent report form as a RecyclerView of field
 * views. onCreate reads the EsubSOFI and form type from the arguments. onViewCreated subscribes to
 * the cancellation view model's state stream before it dispatches Init, and each field edit
 * dispatches OnFieldContentChange with the last full field list. A SubmitField state refreshes
 * that list and the adapter. A Verified state is written to the activity-scoped form item view
 * model's continueLiveData, whose resultLiveData is handled by CancellationContinueHandler. If
 * either argument is missing, no intent is ever dispatched.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import timber.log.Timber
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
import org.koin.android.ext.android.inject

class EsubSOFIInsuredAgentReportCancellationFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold a destroyed
     * view; onViewCreated's non-null assertion relies on onCreateView having run first.
     */
    private var binding: ViewholderEsubAgentreportFormBinding? = null

    var esubSOFI : EsubSOFI? = null
    var esubSOFIInsuredFormType : EsubSOFIInsuredFormType? = null

    /**
     * Resolved against the host activity, so the same instance is shared with other fragments of
     * that activity; it is created on first access of value.
     */
    private val formItemViewModelLazy = activityViewModels<EsubSOFIInsuredAgentReportFormItemViewModel>()

    /**
     * Koin lazy injection with synchronized initialisation; the view model is resolved on the
     * first read of cancellationViewModel.
     */
    private val cancellationViewModelLazy =
            inject<EsubSOFIInsuredAgentReportCancellationViewModel>(
                qualifier = null,
                parameters = null,
                mode = LazyThreadSafetyMode.SYNCHRONIZED
            )
    val cancellationViewModel: EsubSOFIInsuredAgentReportCancellationViewModel
            by cancellationViewModelLazy

    /**
     * Holds the complete list from the latest SubmitField state, including disabled fields, while
     * the adapter only shows the enabled ones; it stays empty until the first SubmitField arrives.
     */
    var lastListFieldViewParam : List<FieldViewParam> = emptyList()

    private val esubSOFIUsecaseLazy =
            inject<EsubSOFIUsecase>(
                qualifier = null,
                parameters = null,
                mode = LazyThreadSafetyMode.SYNCHRONIZED
            )
    val esubSOFIUsecase: EsubSOFIUsecase
            by esubSOFIUsecaseLazy

    /**
     * Built during construction using the disposables inherited from BaseFragment; the callback's
     * second argument is ignored.
     */
    private val fieldAdapter: FieldAdapter = FieldAdapter(
                disposables,
                FieldViewParamCallback {
                    // An edit is dispatched only when both esubSOFI and esubSOFIInsuredFormType
                    // were set from the arguments; otherwise it is dropped.
                    fieldId: Int, _ ->
                    esubSOFI?.let { sofi ->
                        esubSOFIInsuredFormType?.let { formType ->
                            cancellationViewModel.dispatch(
                                    EsubSOFIInsuredAgentReportCancellationIntent.OnFieldContentChange(
                                            esubSOFI = sofi,
                                            esubSOFIInsuredFormType = formType,
                                            changedFieldId = fieldId,
                                            lastListFieldViewParam = lastListFieldViewParam
                                    )
                            )
                        }
                    }
                }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks under the key parcel_data; if the bundle or the parcel is absent, both fields stay
        // null.
        arguments?.let { args: Bundle ->
            args.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>("parcel_data")?.let {
                esubSOFI = it.esubSOFI
                esubSOFIInsuredFormType = it.esubSOFIInsuredFormType
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = ViewholderEsubAgentreportFormBinding.inflate(
                inflater, container, false
        )

        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // A screen-view event is sent on every resume, but only when the use case returns an esub;
        // a null spajFormType or planCode is sent as an empty string.
        esubSOFI?.let {
            esubSOFIInsuredFormType?.let { sofiFormType ->
                val esub = esubSOFIUsecase.getEsubForForm(
                        it,
                        sofiFormType
                )
                if (esub != null) {
                    trackerUsecase.trackEvent(
                            TrackerEvent.SCREENVIEW,
                            mapOf(
                                    (TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-policy_cancellation"),
                                    (TrackerParamKey.SCREENCATEGORY to "sales_spaj"),
                                    (TrackerParamKey.SCREENSUBCATEGORY to "agent_report"),
                                    (TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: "")),
                                    (TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""))
                            )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if onViewCreated runs without a binding from onCreateView.
        val binding = binding!!

        // handle when continue
        formItemViewModelLazy.value.resultLiveData.observe(
                viewLifecycleOwner,
                CancellationContinueHandler(this)
        )

        // build recyclerview
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                    context
            )
            adapter = fieldAdapter

            addItemDecoration(
                    DividerItem(
                            requireContext(), 1, 16, 2131100339)
            )
            addItemDecoration(
                    StartOffsetDividerItem(
                            requireContext(), 1, 8, 2131100339, 48)
            )
            addItemDecoration(
                    EndOffsetDividerItem(
                            requireContext(), 1, 8, 2131100339, 48)
            )
        }

        // The stream emits a collection of states, and each one is rendered in order on the main
        // thread; the subscription is added to the fragment's disposables.
        disposables.add(
                // render
                cancellationViewModel.listen()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    it.forEach { state ->
                                        Timber.d("render ${state::class.java.simpleName}")

                                        // Runs for every state, so any state other than Loading
                                        // hides the indicator; for example, [Loading, SubmitField]
                                        // shows it and then hides it in the same batch.
                                        showLoading(
                                                state is EsubSOFIInsuredAgentReportCancellationState.Loading
                                        )

                                        if (state is EsubSOFIInsuredAgentReportCancellationState.Error) {
                                            showDefaultSnackBar(state.error)
                                        } else if (state is EsubSOFIInsuredAgentReportCancellationState.SubmitField) {

                                            // The unfiltered list is stored before filtering so
                                            // the next OnFieldContentChange sends every field,
                                            // including ones that are currently disabled.
                                            lastListFieldViewParam = state.listFieldViewParam
                                            fieldAdapter.submitList(
                                                    lastListFieldViewParam.filter { it.isEnabled }
                                            )

                                        } else if (state is EsubSOFIInsuredAgentReportCancellationState.Verified) {

                                            // Assigned on the main thread because of observeOn,
                                            // which LiveData's value setter requires; this hands
                                            // the verified EsubSOFI to the shared view model.
                                            formItemViewModelLazy.value.continueLiveData.value =
                                                    state.esubSOFI

                                        }

                                    }
                                },
                                {
                                    // After onError the RxJava subscription ends, so once the
                                    // message is shown no later states are rendered for this view.
                                    showDefaultSnackBar(
                                            StringUtil.getErrorMessage(
                                                    it
                                            )
                                    )
                                }
                        )
        )

        // Init is dispatched only after the render subscription exists, and it runs on every
        // onViewCreated, so recreating the view initialises the form again.
        esubSOFI?.let { sofi ->
            esubSOFIInsuredFormType?.let { formType ->
                cancellationViewModel.dispatch(
                        EsubSOFIInsuredAgentReportCancellationIntent.Init(
                                esubSOFI = sofi,
                                esubSOFIInsuredFormType = formType
                        )
                )
            }
        }

    }

}
