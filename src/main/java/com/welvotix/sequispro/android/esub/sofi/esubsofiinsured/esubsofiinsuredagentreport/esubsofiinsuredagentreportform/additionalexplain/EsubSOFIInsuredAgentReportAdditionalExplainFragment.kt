/*
 * Shows the agent report's additional-explanation form as a list of editable fields and sends user
 * edits to a view model. onCreate reads the EsubSOFI and insured form type from the "parcel_data"
 * argument. onViewCreated subscribes to the view model's states and then dispatches Init.
 * SubmitField states fill the list, and each edit goes back as OnFieldContentChange together with
 * the full field list. A Verified state passes its EsubSOFI on through the activity-scoped view
 * model. onResume logs a screen view.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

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

class EsubSOFIInsuredAgentReportAdditionalExplainFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the EsubSOFI written to its continueLiveData can be seen outside
     * this fragment.
     */
    private val formItemViewModelDelegate by activityViewModels<EsubSOFIInsuredAgentReportFormItemViewModel>()
    val explainViewModel by inject<EsubSOFIInsuredAgentReportAdditionalExplainViewModel>()
    private val usecase by inject<EsubSOFIUsecase>()
    /**
     * Edits are dropped without notice until esubSOFI and insuredFormType have been read from the
     * arguments. Each edit sends the whole fieldParams list, not the filtered list that the
     * adapter shows.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            val esub = esubSOFI ?: return
            val insuredFormType = insuredFormType ?: return
            explainViewModel.dispatch(
                EsubSOFIInsuredAgentReportAdditionalExplainIntent.OnFieldContentChange(
                    esub, insuredFormType, fieldParams, changedFieldId
                )
            )
        }
    })
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment keeps no views after
     * they are destroyed.
     */
    private var viewBinding: ViewholderEsubAgentreportFormBinding? = null
    var esubSOFI: EsubSOFI? = null
    var insuredFormType: EsubSOFIInsuredFormType? = null
    /**
     * Holds the list from the last SubmitField state, with disabled fields included. It starts
     * empty, so an edit made before the first SubmitField sends an empty list.
     */
    var fieldParams = emptyList<FieldViewParam>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the bundle or parcel is missing, both fields stay null, and Init, edit forwarding and
        // tracking are all skipped.
        arguments?.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>(
            "parcel_data"
        )?.let {
            esubSOFI = it.esubSOFI
            insuredFormType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewBinding = null
    }

    override fun onResume() {
        super.onResume()

        val esubSOFI = esubSOFI ?: return
        val insuredFormType = insuredFormType ?: return
        // The screen view is logged on every resume. It is skipped when the arguments are missing
        // or usecase returns no form, and a null form type or plan code is sent as an empty
        // string.
        val esub = usecase.getEsubForForm(esubSOFI, insuredFormType) ?: return

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-additional_exp",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        formItemViewModelDelegate.resultLiveData.observe(viewLifecycleOwner) { ComposerFunction(this, 0)(it) }

        // The !! relies on onCreateView having set the binding before this runs.
        viewBinding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            addItemDecoration(DividerItem(requireContext(), 1, 16, R.color.color_7dbe31))
            addItemDecoration(
                StartOffsetDividerItem(requireContext(), 1, 8, R.color.color_7dbe31, 48)
            )
            addItemDecoration(
                EndOffsetDividerItem(requireContext(), 1, 8, R.color.color_7dbe31, 48)
            )
        }

        // States are handled on the main thread because they touch views and set LiveData values.
        // The subscription is released through disposables.
        disposables.add(explainViewModel.listen().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                states.let { state -> // the view model emits its states one by one
                    Timber.d("render ${state::class.java.simpleName}")

                    // Called for every state, so any state other than Loading hides the indicator.
                    showLoading(state is EsubSOFIInsuredAgentReportAdditionalExplainState.Loading)

                    when (state) {
                        is EsubSOFIInsuredAgentReportAdditionalExplainState.Error -> {
                            showDefaultSnackBar(state.error)
                        }
                        is EsubSOFIInsuredAgentReportAdditionalExplainState.Verified -> {
                            // Setting value directly needs the main thread, which observeOn above
                            // ensures.
                            formItemViewModelDelegate.continueLiveData.value = state.esubSOFI
                        }
                        is EsubSOFIInsuredAgentReportAdditionalExplainState.SubmitField -> {
                            fieldParams = state.listFieldViewParam
                            // Only enabled fields are displayed, while fieldParams keeps the whole
                            // list for later change intents.
                            fieldAdapter.submitList(fieldParams.filter { item -> item.isEnabled })
                        }
                        else -> Unit
                    }
                }
            }, {
                // Under RxJava rules an error ends this subscription, so no states are rendered
                // after it.
                showDefaultSnackBar(StringUtil.getErrorMessage(it))
            })
        )

        // Init is sent only after the subscription above exists and only when both arguments were
        // read. It is sent again each time the view is recreated.
        esubSOFI?.let { esubSOFI ->
            insuredFormType?.let { insuredFormType ->
                explainViewModel.dispatch(
                    EsubSOFIInsuredAgentReportAdditionalExplainIntent.Init(esubSOFI, insuredFormType)
                )
            }
        }
    }
}
