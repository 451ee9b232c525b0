/*
 * Shows the examined-data part of the agent report form as a vertical list of fields and drives it
 * through a single view model loop. Field edits and the initial load go in as intents through
 * dispatch(), and states come back through listen() to be rendered on the main thread. onCreate
 * takes the EsubSOFI and form type from the "parcel_data" argument, and every dispatch and the
 * tracking call need both. SubmitField states refresh the field snapshot that later edits send
 * back. Verified states are handed to the activity-scoped form view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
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
import org.koin.android.ext.android.inject

class EsubSOFIInsuredAgentReportExaminedDataFragment: BaseFragment() {
    /**
     * Resolved by Koin on the first read of value; the SYNCHRONIZED mode makes that first
     * resolution happen once even if several threads read it.
     */
    val viewModelLazy: Lazy<EsubSOFIInsuredAgentReportExaminedDataViewModel> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Scoped to the host activity, so resultLiveData and continueLiveData are the same instances
     * that other users of that activity's view model see.
     */
    private val formItemViewModelLazy: Lazy<EsubSOFIInsuredAgentReportFormItemViewModel> = activityViewModels<EsubSOFIInsuredAgentReportFormItemViewModel>()
    private val usecaseLazy: Lazy<EsubSOFIUsecase> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    var esubSOFIInsuredFormType: EsubSOFIInsuredFormType? = null
    var esubSOFI: EsubSOFI? = null
    /**
     * Holds the full list from the last SubmitField, disabled fields included, while the adapter
     * only shows the enabled ones; edits send this full list back.
     */
    var fieldViewParams: List<FieldViewParam> = emptyList()
    private var viewBinding: ViewholderEsubAgentreportFormBinding? = null

    /**
     * Built when the fragment is constructed and handed the fragment's disposables, so its
     * subscriptions are cleared together with the state subscription.
     */
    private val fieldAdapter = FieldAdapter(
        compositeDisposable = this.disposables,
        callback = object : FieldViewParamCallback {
            override fun onValueChanged(
                changedFieldId: Int,
                value: Any?) {
                // Edits that arrive while the parcel data is missing are dropped without a
                // dispatch.
                val esubSOFI = this@EsubSOFIInsuredAgentReportExaminedDataFragment.esubSOFI ?: return
                val formType = this@EsubSOFIInsuredAgentReportExaminedDataFragment.esubSOFIInsuredFormType ?: return
                // Only the changed field's id is forwarded; the value argument is not part of the
                // intent.
                viewModelLazy.value.dispatch(
                    EsubSOFIInsuredAgentReportExaminedDataIntent.OnFieldContentChange(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = formType,
                        lastListFieldViewParam = fieldViewParams,
                        changedFieldId = changedFieldId
                    )
                )
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is absent, both fields stay null, and the guards in onResume,
        // onViewCreated and onValueChanged return early.
        arguments?.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>("parcel_data")?.let { parcelData ->
            esubSOFI = parcelData.esubSOFI
            esubSOFIInsuredFormType = parcelData.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false).also { binding ->
            viewBinding = binding
        }
        // The !! relies on the assignment in the also block just above.
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are kept after the view is destroyed; a later onCreateView assigns a
        // new binding before onViewCreated reads it.
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        val esubSOFI = this.esubSOFI ?: return
        val esubSOFIInsuredFormType = this.esubSOFIInsuredFormType ?: return
        // The screen-view event is sent only when the usecase finds an esub for this form; null
        // spajFormType or planCode are sent as empty strings.
        val esub = usecaseLazy.value.getEsubForForm(esubSOFI, esubSOFIInsuredFormType) ?: return
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-data_truth",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again on
        // the next onViewCreated.
        formItemViewModelLazy.value.resultLiveData.observe(
            viewLifecycleOwner,
            ExaminedDataContinueHandler(this)
        )
        // Three decorations are stacked: a 16-thick full-width divider, then 8-thick dividers with
        // a 48 start offset and a 48 end offset, all in the same colour.
        viewBinding!!.recyclerView.also {
            it.layoutManager = LinearLayoutManager(
                it.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            it.adapter = fieldAdapter
            it.addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 16,
                    color = R.color.formAgentReportContentBackground
                )
            )
            it.addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 8,
                    startOffset = 48,
                    color = R.color.formAgentReportContentBackground
                )
            )
            it.addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 8,
                    endOffset = 48,
                    color = R.color.formAgentReportContentBackground
                )
            )

        }
        // States are observed on the main thread, so the LiveData write and the adapter update
        // below run on the UI thread.
        val disposable = viewModelLazy
            .value
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { stateList ->
                    stateList.let { state -> // the view model emits its states one by one
                        Timber.d("render ${state.javaClass.simpleName}")
                        // Called for every state, so any state other than Loading hides the
                        // indicator.
                        showLoading(state is EsubSOFIInsuredAgentReportExaminedDataState.Loading)
                        when (state) {
                            is EsubSOFIInsuredAgentReportExaminedDataState.Error -> {
                                showDefaultSnackBar(state.error)
                            }

                            is EsubSOFIInsuredAgentReportExaminedDataState.Verified -> {
                                // Setting value here is allowed because this code runs on the main
                                // thread after observeOn.
                                formItemViewModelLazy.value.continueLiveData.value = state.esubSOFI
                            }

                            is EsubSOFIInsuredAgentReportExaminedDataState.SubmitField -> {
                                // The unfiltered list is stored before filtering. For example,
                                // with 5 fields of which 2 are disabled, the adapter shows 3, but
                                // the next edit sends all 5.
                                fieldViewParams = state.listFieldViewParam
                                fieldAdapter.submitList(
                                    state.listFieldViewParam.filter { field ->
                                        field.isEnabled
                                    }
                                )
                            }

                            else -> Unit
                        }
                    }
                },
                { error ->
                    showDefaultSnackBar(StringUtil.getErrorMessage(error))
                }
            )
        disposables.add(disposable)
        // Init is sent only after the state subscription exists, and again on each onViewCreated,
        // so a recreated view asks for its fields again.
        val esubSOFI = this.esubSOFI ?: return
        val esubSOFIInsuredFormType = this.esubSOFIInsuredFormType ?: return
        viewModelLazy.value.dispatch(
            EsubSOFIInsuredAgentReportExaminedDataIntent.Init(
                esubSOFI = esubSOFI,
                esubSOFIInsuredFormType = esubSOFIInsuredFormType
            )
        )
    }
}
