/*
 * Shows one page of the insured agent report as a scrolling list of form fields for the SOFI
 * record and form type passed in the "parcel_data" argument. Each field edit, and the load at view
 * creation, goes to this page's view model as an intent. The view model's state lists are rendered
 * on the main thread. An activity-scoped view model shared with the host form ties the page in: a
 * MINDBODYHEALTHY result triggers a save, and a Verified state is passed back through
 * continueLiveData. fieldViewParams keeps the full field list from the last SubmitField, and every
 * intent sends that full list, not the filtered one shown.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import timber.log.Timber

import org.koin.android.ext.android.inject

class EsubSOFIInsuredAgentReportMindBodyHealthFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: ViewholderEsubAgentreportFormBinding? = null
    /**
     * esubSofi and formType are filled only from the arguments in onCreate. If either is missing,
     * field changes, the save, the Init load and screen tracking are all skipped.
     */
    private var esubSofi: EsubSOFI? = null
    private var formType: EsubSOFIInsuredFormType? = null
    /**
     * Scoped to the activity, so the host form and this page share the same result and continue
     * LiveData.
     */
    private val viewModelLazy by activityViewModels<EsubSOFIInsuredAgentReportFormItemViewModel>()

    private val viewModel: EsubSOFIInsuredAgentReportMindBodyHealthViewModel by inject()
    /**
     * The full list, including disabled fields that the adapter never shows.
     */
    private var fieldViewParams: List<FieldViewParam> = emptyList()

    private val esubSofiUsecase: EsubSOFIUsecase by inject()

    /**
     * Built at construction time with the disposables from BaseFragment, so the adapter's
     * subscriptions are disposed together with this fragment's.
     */
    private val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(
            moldelId: Int,
            value: Any?
        ) {
            // The callback passes the whole last list plus the changed id, so the view model can
            // recompute dependent fields. Edits are dropped until both esubSofi and formType are
            // known.
            if (esubSofi != null && formType != null) {
                viewModel.dispatch(
                    EsubSOFIInsuredAgentReportMindBodyHealthIntent.OnFieldContentChange(
                        esubSOFI = esubSofi!!,
                        esubSOFIInsuredFormType = formType!!,
                        lastListFieldViewParam = fieldViewParams,
                        changedFieldId = moldelId
                    )
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null arguments or a missing "parcel_data" entry leaves esubSofi and formType null.
        val args = arguments
        if (args != null) {
            val parcelData =
                args.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>("parcel_data")

            if (parcelData != null) {
                esubSofi = parcelData.esubSOFI
                formType = parcelData.esubSOFIInsuredFormType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val inflated = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, but only when getEsubForForm returns a form. A null spajFormType
        // or planCode is sent as an empty string.
        esubSofi?.let { esubSOFI ->
            formType?.let { formType ->
                esubSofiUsecase.getEsubForForm(esubSOFI, formType)?.let { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-condition",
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

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The form's continue on this page triggers a save here, of the SOFI it carries, using the
        // full field list from the last SubmitField.
        viewModelLazy.resultLiveData.observe(viewLifecycleOwner) {
            // Results for other page types are ignored. The save uses the SOFI carried in the
            // result rather than the esubSofi field.
            if (it.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.MINDBODYHEALTHY && formType != null) {
                viewModel.dispatch(
                    EsubSOFIInsuredAgentReportMindBodyHealthIntent.ClickSave(
                        esubSOFI = it.esubSOFI,
                        esubSOFIInsuredFormType = formType!!,
                        lastListFieldViewParam = fieldViewParams
                    )
                )
            }
        }

        // Throws if onCreateView did not set the binding.
        binding!!.let { binding ->

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@EsubSOFIInsuredAgentReportMindBodyHealthFragment.adapter
                addItemDecoration(
                    DividerItem(
                        requireContext(),
                        1,
                        16,
                        2131100339
                    )
                )
                addItemDecoration(
                    StartOffsetDividerItem(
                        requireContext(),
                        1,
                        8,
                        2131100339,
                        48
                    )
                )
                addItemDecoration(
                    EndOffsetDividerItem(
                        requireContext(),
                        1,
                        8,
                        2131100339,
                        48
                    )
                )
            }
            // The subscription is added to disposables, and each emission is a list of states
            // rendered in order.
            disposables.add(
                viewModel.listen()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ states ->
                        for (state in states) {
                            Timber.d("render ${state::class.java.simpleName}")
                            // Any state other than Loading hides the indicator, so within one list
                            // the last state decides whether it stays shown.
                            showLoading(state is EsubSOFIInsuredAgentReportMindBodyHealthState.Loading)
                            when (state) {
                                is EsubSOFIInsuredAgentReportMindBodyHealthState.Error -> {
                                    showDefaultSnackBar(state.error)
                                }

                                is EsubSOFIInsuredAgentReportMindBodyHealthState.SubmitField -> {
                                    fieldViewParams = state.listFieldViewParam
                                    // The full list is kept for the next intents, while only
                                    // enabled fields are displayed.
                                    adapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                                }

                                is EsubSOFIInsuredAgentReportMindBodyHealthState.Verified -> {
                                    // Hands the verified SOFI back to the host form.
                                    viewModelLazy.continueLiveData.value = state.esubSOFI
                                }

                                else -> {}
                            }
                        }
                    }, { err ->
                        val msg = StringUtil.getErrorMessage(err)
                        showDefaultSnackBar(msg)
                    })
            )

            // Dispatched only after the state stream above is subscribed, and only when both
            // values came from the arguments.
            if (esubSofi != null && formType != null) {
                viewModel.dispatch(
                    EsubSOFIInsuredAgentReportMindBodyHealthIntent.Init(
                        esubSofi!!,
                        formType!!
                    )
                )
            }
        }
    }
}
