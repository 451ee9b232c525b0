/*
 * Shows the agent report identity verification step as a list of field rows and connects it to an
 * intent-and-state view model. onCreate reads the esub record and the form type from the fragment
 * arguments. onViewCreated subscribes to the view model's state stream and only then dispatches
 * Init. Each field edit sends OnFieldContentChange with the last rendered field list. A
 * SubmitField state replaces that list and shows only its enabled entries, and a Verified state
 * passes the record to the activity-scoped form view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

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

class EsubSOFIInsuredAgentReportIdentityValidateFragment: BaseFragment() {

    /**
     * Scoped to the host activity rather than to this fragment, so its LiveData outlives this
     * fragment's view and is shared with anything else in that activity that requests it.
     */
    private val formViewModel by activityViewModels<EsubSOFIInsuredAgentReportFormItemViewModel>()
    val identityValidateViewModel by inject<EsubSOFIInsuredAgentReportIdentityValidateViewModel>()
    private val esubSOFIUsecase by inject<EsubSOFIUsecase>()

    /**
     * Set only between onCreateView and onDestroyView, and cleared there so the destroyed view
     * hierarchy is not kept alive by the fragment.
     */
    private var binding: ViewholderEsubAgentreportFormBinding? = null

    var esubSOFI: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null
    /**
     * Holds the full list from the latest SubmitField state, disabled fields included. The adapter
     * receives only the enabled subset, but intents carry this whole list.
     */
    var fieldViewParams: List<FieldViewParam> = listOf()

    /**
     * The callback passes only the changed field id. If esubSOFI or formType is still null, the
     * change is dropped without notice.
     */
    private val fieldAdapter = FieldAdapter(
        compositeDisposable = this.disposables,
        callback = FieldViewParamCallback { changedFieldId, _ ->
            esubSOFI?.let { esubSOFI ->
                formType?.let { formType ->
                    identityValidateViewModel.dispatch(
                        EsubSOFIInsuredAgentReportIdentityValidateIntent.OnFieldContentChange(
                            esubSOFI = esubSOFI,
                            esubSOFIInsuredFormType = formType,
                            lastListFieldViewParam = this.fieldViewParams,
                            changedFieldId = changedFieldId
                        )
                    )
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read under the key "parcel_data". If they are absent, both properties stay
        // null, and Init, tracking and field-change dispatches are all skipped.
        arguments?.let { arguments ->
            arguments.getParcelable<EsubSOFIInsuredAgentReportFragmentParcelData>("parcel_data")?.let { arg ->
                this.esubSOFI = arg.esubSOFI
                this.formType = arg.esubSOFIInsuredFormType
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * A screen view is tracked on every resume, not only the first. It is sent only when the use
     * case finds an esub for this record and form type, and a null form type or plan code is sent
     * as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                val esub = esubSOFIUsecase.getEsubForForm(esubSOFI, formType)
                if (esub != null)  {
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            Pair(TrackerParamKey.SCREENNAME, "sales_spaj-agent_report-verification"),
                            Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                            Pair(TrackerParamKey.SCREENSUBCATEGORY, "agent_report"),
                            Pair(TrackerParamKey.SPAJ_FORM_TYPE, esub.spajFormType.orEmpty()),
                            Pair(TrackerParamKey.PLAN_CODE, esub.planCode.orEmpty()),
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each result update goes to a new IdentityValidateCallback built with this fragment and
        // 0. Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        this.formViewModel.resultLiveData.observe(viewLifecycleOwner) { IdentityValidateCallback(this, 0)(it) }

        // The binding is non-null here because onCreateView assigns it before onViewCreated runs.
        binding!!.let { binding ->
            binding.recyclerView.apply {
                this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.adapter = this@EsubSOFIInsuredAgentReportIdentityValidateFragment.fieldAdapter
                // 2131100339 is the divider color resource
                this.addItemDecoration(DividerItem(requireContext(), 1, 16, 2131100339))
                this.addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
                this.addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
            }
        }

        // The subscription is added to the same disposables the adapter was given, so both share
        // one lifetime. An error ends the stream after the snackbar is shown, so no later states
        // are rendered.
        identityValidateViewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stateList ->
                stateList.let { state -> // the view model emits its states one by one
                    Timber.d("render ${state::class.java.simpleName}")
                    // Evaluated for every state, so any state other than Loading hides the
                    // indicator.
                    showLoading(state is EsubSOFIInsuredAgentReportIdentityValidateState.Loading)
                    when (state) {
                        is EsubSOFIInsuredAgentReportIdentityValidateState.Error -> {
                            showDefaultSnackBar(state.error)
                        }
                        is EsubSOFIInsuredAgentReportIdentityValidateState.SubmitField -> {
                            // Stored before filtering so that later intents receive the full list,
                            // disabled fields included.
                            this.fieldViewParams = state.listFieldViewParam
                            this.fieldAdapter.submitList(this.fieldViewParams.filter { it.isEnabled })
                        }
                        is EsubSOFIInsuredAgentReportIdentityValidateState.Verified -> {
                            // Setting value must happen on the main thread, which the observeOn
                            // call above provides.
                            this.formViewModel.continueLiveData.value = state.esubSOFI
                        }
                        else -> {}
                    }
                }
            }, { error ->
                showDefaultSnackBar(StringUtil.getErrorMessage(error))
            })
            .also { disposables.add(it) }

        // With missing arguments nothing is dispatched and the list stays empty.
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                identityValidateViewModel.dispatch(
                    EsubSOFIInsuredAgentReportIdentityValidateIntent.Init(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = formType,
                    )
                )
            }
        }
    }

    /**
     * Re-submits the enabled subset of the stored field list to the adapter, and does nothing once
     * the view has been destroyed.
     */
    private fun updateRecyclerView(formType: EsubSOFIInsuredFormType?) {
        binding?.let { binding ->
            binding.recyclerView.let { recyclerView ->
                this.fieldAdapter.submitList(this.fieldViewParams.filter { it.isEnabled })
            }
        }
    }
}
