/*
 * Shows the policy cancellation form of the agent report and connects it to two view models. The
 * form's own view model gets intents and sends back states, while an activity-scoped form view
 * model is shared with other screens. The esub is read from the arguments in onCreate, before
 * onViewCreated uses it to dispatch Init. Each SubmitField state refreshes the field list, and
 * each field edit is sent back with the latest full list. A Verified state hands the esub on
 * through the shared view model's continueLiveData.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import timber.log.Timber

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

import org.koin.android.ext.android.inject

class EsubAgentReportCancellationFragment : BaseFragment() {

    val cancellationViewModel by inject<EsubAgentReportCancellationViewModel>()
    /**
     * Scoped to the activity, so every fragment in it gets the same instance; it is created on
     * first access to value.
     */
    val viewModelLazy =
        activityViewModels<EsubAgentReportFormItemViewModel>()

    /**
     * Only set between onCreateView and onDestroyView, so the non-null assertions below are valid
     * only inside that span.
     */
    var binding: ViewholderEsubAgentreportFormBinding? = null
    var esub: Esub? = null

    /**
     * Field edits are ignored while esub is null. Each edit sends the full list from the last
     * SubmitField, not just the enabled entries the adapter shows.
     */
    val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            esub?.let {
                cancellationViewModel.dispatch(
                    EsubAgentReportCancellationIntent.OnFieldContentChange(
                        esub = it,
                        lastListFieldViewParam = lastListFieldViewParam,
                        changedFieldId = changedFieldId
                    )
                )
            }
        }
    })
    /**
     * Starts empty and is replaced by every SubmitField state.
     */
    var lastListFieldViewParam = listOf<FieldViewParam>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the arguments lack this key, esub stays null: no screen view is tracked, Init is
            // never dispatched and field edits are dropped.
            esub = it.getParcelable<Esub>("parcel_data")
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

    override fun onResume() {
        super.onResume()
        esub?.let {
            // Sent on every resume, not only the first. A null form type or plan code is sent as
            // an empty string.
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-policy_cancellation",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType.orEmpty(),
                TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // attached again when it is recreated.
        viewModelLazy.value.stateLiveData.observe(
            viewLifecycleOwner,
            EsubAgentReportCancellationContinueHandler(this)
        )

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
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

        // Each emission is a collection of states, rendered in order. The subscription is kept in
        // disposables with the adapter's.
        disposables.add(
            cancellationViewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stateObjects ->
                        stateObjects.forEach { stateObject ->
                            stateObject.run {
                                Timber.d("render ${this.javaClass.simpleName}")
                                // Called for every state, so any state other than Loading hides
                                // the loading indicator.
                                showLoading(
                                    when (this) {
                                        is EsubAgentReportCancellationState.Loading -> true
                                        else -> false
                                    }
                                )

                                when (this) {
                                    is EsubAgentReportCancellationState.Error -> {
                                        showDefaultSnackBar(error)
                                    }

                                    is EsubAgentReportCancellationState.SubmitField -> {
                                        // For example, if a SubmitField has five fields and two
                                        // are disabled, the adapter shows three while
                                        // lastListFieldViewParam keeps all five.
                                        listFieldViewParam.let {
                                            lastListFieldViewParam = it
                                            fieldAdapter.submitList(it.filter { it.isEnabled })
                                        }
                                    }

                                    is EsubAgentReportCancellationState.Verified -> {
                                        // Publishes the fragment's own esub, not the esub carried
                                        // by the state.
                                        viewModelLazy.value.continueLiveData.value = esub
                                    }

                                    else -> {
                                        // do nothing.
                                    }
                                }
                            }
                        }
                    },
                    {
                        // After an error the subscription ends, so no later state from listen() is
                        // rendered.
                        showDefaultSnackBar(
                            StringUtil.getErrorMessage(it)
                        )
                    }
                )
        )

        // Dispatched only after the listen subscription exists, so the subscriber is attached
        // before Init is handled.
        esub?.let {
            cancellationViewModel.dispatch(EsubAgentReportCancellationIntent.Init(esub = it))
        }
    }
}
