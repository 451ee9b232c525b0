/*
 * Shows the agent report relationship form as a list of fields. It reads the form data from its
 * arguments, dispatches Init to the relation view model once the view exists, and renders the
 * states that view model emits. Field edits from the adapter go back as OnFieldContentChange
 * intents carrying the whole last field list. A Verified state hands the updated record to the
 * activity-scoped form view model through continueLiveData. esubSOFI and formType must be set in
 * onCreate; while either is null, no intent is dispatched and no screen view is tracked.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class EsubSOFIInsuredAgentReportRelationFragment : BaseFragment() {

    private val usecaseDelegate =
        inject<EsubSOFIUsecase>()
    /**
     * Scoped to the host activity, so continueLiveData and resultLiveData are shared with the
     * other fragments of that activity.
     */
    private val viewModelDelegate: EsubSOFIInsuredAgentReportFormItemViewModel by activityViewModels()
    val relationViewModelDelegate =
        inject<EsubSOFIInsuredAgentReportRelationViewModel>()

    private var binding: ViewholderEsubAgentreportFormBinding? = null

    var esubSOFI: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null

    /**
     * Last full list from a SubmitField state, disabled fields included; every later intent sends
     * this list back as lastListFieldViewParam.
     */
    var fieldViewParams: List<FieldViewParam> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the "parcel_data" argument both fields stay null, which quietly turns off
        // dispatching and tracking for the whole fragment.
        arguments?.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>(
            "parcel_data"
        )?.let {
            this.esubSOFI = it.esubSOFI
            this.formType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                val esub = usecaseDelegate.value.getEsubForForm(esubSOFI, formType)
                esub?.let { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-relationship",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                            TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
                        )
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped so the RecyclerView lets go of it,
        // since the adapter is a fragment field that outlives the view.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so the observer goes away with the view; each result is
        // handed to a RelationFormFunction built for this fragment.
        viewModelDelegate.resultLiveData.observe(viewLifecycleOwner) { RelationFormFunction(this, 2)(it) }

        // The binding is non-null here because onCreateView set it just before.
        binding!!.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = fieldAdapter
            // divider color resource id
            val color = 2131100339

            recyclerView.addItemDecoration(
                DividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    16,
                    color
                )
            )
            recyclerView.addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    8,
                    color
                )
            )
            recyclerView.addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    8,
                    color
                )
            )

        }
        // The subscription is made before Init is dispatched below, so the fragment is already
        // listening when the states produced by Init arrive.
        val disposable = relationViewModelDelegate.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    states.let { state -> // the view model emits its states one by one
                        Timber.d("render ${state::class.java.simpleName}")
                        // Every state other than Loading hides the loading indicator.
                        showLoading(state is EsubSOFIInsuredAgentReportRelationState.Loading)
                        when (state) {
                            is EsubSOFIInsuredAgentReportRelationState.SubmitField -> {
                                fieldViewParams = state.listFieldViewParam
                                // Only enabled fields are shown, but the full list is kept: with
                                // five fields of which two are disabled, the adapter gets three
                                // while intents still carry all five.
                                val newFields = fieldViewParams.filter { it.isEnabled }
                                fieldAdapter.submitList(newFields)
                            }

                            is EsubSOFIInsuredAgentReportRelationState.Verified -> {
                                // Written to the shared activity view model so that observers of
                                // continueLiveData can move on with the verified record.
                                viewModelDelegate.continueLiveData.value = state.esubSOFI
                            }
                            is EsubSOFIInsuredAgentReportRelationState.Error -> {
                                // Error states show a message but keep the subscription alive. The
                                // error callback below is different: after it runs, RxJava
                                // delivers nothing more.
                                showDefaultSnackBar(state.error)
                            }
                            else -> {}
                        }
                    }
                },
                { throwable ->
                    showDefaultSnackBar(StringUtil.getErrorMessage(throwable))
                }
            )
        // Kept in the fragment's disposables so the subscription is cleared along with them.
        disposables.add(disposable)
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                relationViewModelDelegate.value.dispatch(
                    EsubSOFIInsuredAgentReportRelationIntent.Init(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = formType,
                    )
                )
            }
        }
    }

    private fun processResult(result: Any?) {
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                relationViewModelDelegate.value.dispatch(
                    EsubSOFIInsuredAgentReportRelationIntent.ClickSave(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = formType,
                        lastListFieldViewParam = fieldViewParams
                    )
                )
            }
        }
    }

    /**
     * Built at construction, before any view exists, and shares the fragment's disposables. Each
     * field change dispatches OnFieldContentChange with the callback index as changedFieldId and
     * the last full field list.
     */
    private val fieldAdapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = FieldViewParamCallback { index, iterator ->
            esubSOFI?.let { esubSOFI ->
                formType?.let { formType ->
                    relationViewModelDelegate.value.dispatch(
                        EsubSOFIInsuredAgentReportRelationIntent.OnFieldContentChange(
                            esubSOFI = esubSOFI,
                            esubSOFIInsuredFormType = formType,
                            lastListFieldViewParam = fieldViewParams,
                            changedFieldId = index
                        )
                    )
                }
            }
        }
    )
}
