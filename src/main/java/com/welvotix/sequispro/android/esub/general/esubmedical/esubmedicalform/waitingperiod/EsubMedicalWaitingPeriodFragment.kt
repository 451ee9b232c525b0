/*
 * Hosts the waiting-period section of the medical form as a RecyclerView of fields driven by an Rx
 * state stream. The Esub comes from the argument bundle in onCreate. onViewCreated sets up the
 * list, subscribes RenderConsumer and ErrorConsumer on the main thread, and then dispatches Init.
 * Each field edit from the adapter becomes an OnFieldContentChange intent that carries the whole
 * fieldViewParams list, and RenderConsumer replaces that list on every SubmitField state.
 * Navigation events from the shared activity-scoped view model go to
 * EsubMedicalWaitingPeriodContinueHandler.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ViewholderEsubMedicalFormBinding
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.getKoin

class EsubMedicalWaitingPeriodFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView. onViewCreated dereferences it with !!, so
     * that code must not run after the view is gone.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * Scoped to the activity, so sibling form fragments share it; RenderConsumer writes
     * continueEvents on it.
     */
    val viewModelDelegate: EsubMedicalFormItemViewModel by activityViewModels()

    var esub: Esub? = null

    /**
     * Holds the full field list from the latest SubmitField state, disabled fields included,
     * although the adapter never shows those; the whole list is sent with each field change.
     */
    var fieldViewParams: List<FieldViewParam> = listOf()

    val waitingPeriodViewModel: EsubMedicalWaitingPeriodViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EsubMedicalWaitingPeriodViewModel>()
    }

    /**
     * Edits are dropped while esub is null, which is the case when no argument bundle supplied
     * one.
     */
    val fieldAdapter: FieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            esub?.let { esubNotNull ->
                waitingPeriodViewModel.dispatch(
                    EsubMedicalWaitingPeriodIntent.OnFieldContentChange(
                        esubNotNull,
                        fieldViewParams,
                        changedFieldId
                    )
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match ARG_PARCELABLE. A missing bundle or key leaves esub null, and then
        // neither Init nor field-change intents are sent.
        arguments?.let {
            esub = it.getParcelable(ARG_PARCELABLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Screen-view tracking is skipped when there is no esub; a null form type or plan code is
        // sent as an empty string.
        esub?.let { esubPayload ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-waiting_period",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esubPayload.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esubPayload.planCode ?: "")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the handler stops when the view is destroyed rather
        // than when the fragment is.
        viewModelDelegate.navigationEvents.observe(
            viewLifecycleOwner, EsubMedicalWaitingPeriodContinueHandler(this)
        )

        binding!!.recyclerView.apply {
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
            adapter = fieldAdapter

            addItemDecoration(
                DividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    16,
                    R.color.Divider
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(), RecyclerView.VERTICAL, 8, R.color.Divider, 48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(), RecyclerView.VERTICAL, 8, R.color.Divider, 48
                )
            )
        }

        // The subscription is made before Init is dispatched below and is added to disposables;
        // observeOn moves rendering to the main thread, where view updates must run.
        val disposable: Disposable = waitingPeriodViewModel.listen().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RenderConsumer(this), ErrorConsumer(this))
        disposables.add(disposable)

        esub?.let {
            waitingPeriodViewModel.dispatch(EsubMedicalWaitingPeriodIntent.Init(it))
        }
    }

    companion object {
        private const val ARG_PARCELABLE = "parcel_data"
    }
}
