/*
 * Shows the direct-meeting part of an insured agent report as a list of editable fields and relays
 * edits to its view model. onCreate reads the record and form type from the arguments.
 * onViewCreated subscribes to the view model's state stream first and then dispatches Init, so the
 * first states are not missed. Each SubmitField state replaces the field list. Each field edit is
 * sent back with that latest full list. A Verified state hands the record to the activity-scoped
 * form view model through continueLiveData. onResume logs a screen view.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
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

class EsubSOFIInsuredAgentReportDirectMeetingFragment: BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertion in onViewCreated
     * holds only between those two calls.
     */
    private var binding: ViewholderEsubAgentreportFormBinding? = null

    /**
     * Built when the fragment is constructed and shares the fragment's disposables. Its callback
     * drops every change until both esubSOFI and formType are set. The dispatched intent carries
     * the changed field id and lastFieldViewParams.
     */
    private val fieldAdapter = FieldAdapter(
            compositeDisposable = disposables,
            callback = object : FieldViewParamCallback {
                override fun onValueChanged(changedFieldId: Int, value: Any?) {
                    val _esubSOFI = esubSOFI ?: return
                    val _formType = formType ?: return
                    viewModel.dispatch(
                        EsubSOFIInsuredAgentReportDirectMeetingIntent.OnFieldContentChange(
                            esubSOFI = _esubSOFI,
                            esubSOFIInsuredFormType = _formType,
                            lastListFieldViewParam = lastFieldViewParams,
                            changedFieldId = changedFieldId
                        )
                    )
                }
            }
        )

    private val usecase: EsubSOFIUsecase by inject()
    val viewModel: EsubSOFIInsuredAgentReportDirectMeetingViewModel by inject()
    /**
     * Resolved lazily through .value, giving the view model scoped to the host activity, so other
     * fragments in that activity see the same instance.
     */
    private val viewModelDelegate = activityViewModels<EsubSOFIInsuredAgentReportFormItemViewModel>()

    var esubSOFI: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null

    /**
     * Holds the full list from the latest SubmitField state, disabled fields included. It stays
     * empty until the first such state arrives.
     */
    var lastFieldViewParams: List<FieldViewParam> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the "parcel_data" entry are missing, both fields stay null. Then no
        // Init is dispatched, nothing is tracked, and field edits are ignored.
        arguments?.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>("parcel_data")?.let {
            esubSOFI = it.esubSOFI
            formType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Logs the screen view only when the record, the form type and the usecase's form lookup
        // are all non-null. A null spajFormType or planCode is sent as an empty string.
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                usecase.getEsubForForm(esubSOFI, formType)?.let { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-spa_statement",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                            TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and is added again on the next onViewCreated.
        viewModelDelegate.value.resultLiveData.observe(viewLifecycleOwner, DirectMeetingContinueHandler(this))

        // Stacks three decorations: a 16-thick full-width divider and two 8-thick dividers, one
        // offset by 48 at the start and one offset by 48 at the end, all in the same colour.
        binding!!.recyclerView.apply {

            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 16,
                    color = R.color.color_wild_sand
                )
            )

            addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 8,
                    color = R.color.color_wild_sand,
                    startOffset = 48
                )
            )

            addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 8,
                    color = R.color.color_wild_sand,
                    endOffset = 48
                )
            )
        }

        // Each emission is a collection of states rendered in order. The result is moved to the
        // main thread so the adapter, the snackbar and LiveData setValue run there. The
        // subscription goes into disposables. An error from the stream shows a snackbar and ends
        // the subscription.
        viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                it.forEach {
                    Timber.d("render ${it::class.java.simpleName}")

                    // Runs for every state, so loading shows only while the state being rendered
                    // is Loading. Any other state hides it.
                    showLoading(it is EsubSOFIInsuredAgentReportDirectMeetingState.Loading)

                    when (it) {
                        is EsubSOFIInsuredAgentReportDirectMeetingState.Error -> {
                            showDefaultSnackBar(it.error)
                        }
                        is EsubSOFIInsuredAgentReportDirectMeetingState.Verified -> {
                            // Setting value requires the main thread, which observeOn guarantees
                            // here.
                            viewModelDelegate.value.continueLiveData.value = it.esubSOFI
                        }
                        is EsubSOFIInsuredAgentReportDirectMeetingState.SubmitField -> {
                            lastFieldViewParams = it.listFieldViewParam
                            // The adapter shows only enabled fields, while lastFieldViewParams
                            // keeps the whole list. The next OnFieldContentChange therefore
                            // carries disabled fields as well.
                            fieldAdapter.submitList(it.listFieldViewParam.filter { fieldViewParam -> fieldViewParam.isEnabled })
                        }
                        else -> {
                        }
                    }
                }
            },
            { showDefaultSnackBar(StringUtil.getErrorMessage(it)) }
        ).also { disposables.add(it) }

        // dispatch init after all set up
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                viewModel.dispatch(EsubSOFIInsuredAgentReportDirectMeetingIntent.Init(esubSOFI, formType))
            }
        }
    }

}
