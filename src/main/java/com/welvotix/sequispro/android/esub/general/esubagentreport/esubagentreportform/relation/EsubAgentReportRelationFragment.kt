/*
 * Shows the relation section of the agent report form as a list of fields. The esub comes from the
 * fragment arguments. onViewCreated subscribes to the relation view model's states first and then
 * sends Init. Each field edit from the adapter becomes an OnFieldContentChange intent built from
 * lastFieldParams. Each SubmitField state refreshes that list and shows only its enabled fields.
 * Through the activity-scoped form view model, a continue request for RELATION becomes a
 * ClickSave, and a Verified state hands the esub back through continueLiveData.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationIntent.ClickSave
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationIntent.Init
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationIntent.OnFieldContentChange
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationState.Error
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationState.Loading
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationState.SubmitField
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationState.Verified

import timber.log.Timber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

class EsubAgentReportRelationFragment : BaseFragment() {
    /**
     * Activity-scoped: continue requests come in through its stateLiveData, and verified esubs go
     * out through its continueLiveData.
     */
    private val viewModelLazy: EsubAgentReportFormItemViewModel by activityViewModels()
    /**
     * Injected by Koin; takes intents through processIntent and emits states through listen().
     */
    val relationViewModel: EsubAgentReportRelationViewModel by inject()
    /**
     * Built at construction, so it uses BaseFragment's disposables. Edits are ignored while esub
     * is null.
     */
    private val adapter = FieldAdapter(disposables, FieldViewParamCallback { changedField, viewHolder ->
        esub?.let {
            // Sends the full last SubmitField list, disabled fields included, not just the enabled
            // fields the adapter shows.
            relationViewModel.processIntent(OnFieldContentChange(esub = it,
                    lastListFieldViewParam = lastFieldParams,
                    changedFieldId = changedField))
        }
    })
    /**
     * Empty until the first SubmitField arrives, so a ClickSave before then carries an empty list.
     */
    var lastFieldParams = listOf<FieldViewParam>()
    /**
     * Set from the arguments in onCreate, then overwritten by every continue request, even one for
     * another form type or one with a null esub.
     */
    var esub : Esub? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ViewholderEsubAgentreportFormBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // If arguments or this key are missing, esub stays null: Init is never sent and field
            // edits are ignored.
            esub = getParcelable("parcel_data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val viewBinding = ViewholderEsubAgentreportFormBinding.inflate(inflater, group, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so this reference is not kept after the view is destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on each resume, only when esub is known; a null form type or
        // plan code is sent as "".
        esub?.let {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-relationship",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModelLazy.stateLiveData
                .observe(viewLifecycleOwner) { continueData ->
                    val continueEsub = continueData.esub
                    esub = continueEsub
                    if (continueData.esubAgentReportFormType == EsubAgentReportFormType.RELATION
                            && continueEsub != null) {
                        // Saves with lastFieldParams as held now, i.e. the list from the most
                        // recent SubmitField.
                        relationViewModel.processIntent(ClickSave(continueEsub, lastFieldParams))
                    }
                }
        // Safe to unwrap here because onCreateView sets binding before onViewCreated runs.
        val viewBinding = binding!!
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubAgentReportRelationFragment.adapter
            // 2131100339: divider colour resource
            addItemDecoration(
                    DividerItem(requireContext(), 1, 16, 2131100339)
            )
            addItemDecoration(
                    StartOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48)
            )
            addItemDecoration(
                    EndOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48)
            )
        }
        // States are rendered on the main thread.
        val disposable = relationViewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state -> run {
                    Timber.d("render ${state::class.java.simpleName}")
                    // The progress indicator is shown for Loading and hidden for every other
                    // state.
                    showLoading(state is Loading)
                    when (state) {
                        is Verified -> {
                            viewModelLazy.continueLiveData.value = state.esub
                        }
                        is SubmitField -> {
                            // Keeps the full list but shows only enabled fields: with 5 fields and
                            // 2 disabled, 3 are shown and all 5 go into the next intent.
                            lastFieldParams = state.listFieldViewParam
                            val filterList: MutableList<FieldViewParam> = mutableListOf()
                            state.listFieldViewParam.forEach {
                                if (it.isEnabled) {
                                    filterList.add(it)
                                }
                            }
                            adapter.submitList(filterList)
                        }
                        is Loading -> {}
                        is Error->{
                            showDefaultSnackBar(state.error)
                        }
                    } } },  {
                    // A stream error is shown as a snackbar through StringUtil.getErrorMessage.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it))
                })
        // Tracked in the same disposables as the adapter's subscriptions.
        disposables.add(disposable)
        esub?.let {
            // Sent after the state subscription above is in place, once per view creation.
            relationViewModel.processIntent(Init(it))
        }
    }
}
