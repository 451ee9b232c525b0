/*
 * Shows the health-condition page of the medical form as a list of fields and drives it through an
 * intent/state loop with EsubMedicalHealthViewModel. The esub comes from the fragment arguments
 * and is refreshed by continue events from the activity-scoped EsubMedicalFormItemViewModel. Field
 * edits and saves are dispatched as intents carrying that esub and the last full field list.
 * Rendered states update the list or the loader, or report a verified esub back to the shared view
 * model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health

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
import com.welvotix.sequispro.android.databinding.ViewholderEsubMedicalFormBinding
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubMedicalHealthFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses are only valid while the
     * view exists.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null
    private var esub: Esub? = null

    private val viewModelDelegate by activityViewModels<EsubMedicalFormItemViewModel>()
    private val viewModel by inject<EsubMedicalHealthViewModel>()

    /**
     * The full field list from the latest SubmitField state, disabled fields included; intents
     * send this list, not the filtered one the adapter shows.
     */
    private var lastFieldViewParams = emptyList<FieldViewParam>()
    private val fieldAdapter: FieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(fieldId: Int, value: Any?) {
            when {
                // Edits made before any esub is known are ignored rather than dispatched.
                esub == null -> return
                else -> viewModel.dispatchIntent(
                    EsubMedicalHealthIntent.OnFieldContentChange(
                        esub!!,
                        lastFieldViewParams,
                        fieldId
                    )
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Reads the esub under the "parcel_data" key; with no arguments or no value, esub
            // stays null and no Init is sent.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        esub?.let {
            trackerUsecase.apply {
                trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-health_condition",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                        TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType.orEmpty(),
                        TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the shared navigation event is anything but ContinueData; esub is
        // replaced with the event's value even when that is null.
        viewModelDelegate.navigationEvents.observe(viewLifecycleOwner) { event -> val data = event as EsubMedicalFormItemViewModel.ContinueData
            esub = data.esub
            val continueEsub = data.esub
            // Only a HEALTH continue with a non-null esub saves this page.
            if (data.esubMedicalFormType == EsubMedicalFormType.HEALTH && continueEsub != null) {
                viewModel.dispatchIntent(EsubMedicalHealthIntent.ClickSave(continueEsub, lastFieldViewParams))
            }
        }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = fieldAdapter

            addItemDecoration(DividerItem(requireContext(), 1, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
            addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
        }

        // States are rendered on the main thread, and the subscription is added to disposables; a
        // stream error shows a snackbar and ends the subscription.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state -> render(state as EsubMedicalHealthState) },
                { showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable)) }
            )
            .let(disposables::add)

        // Init is dispatched only after the subscription above is in place.
        esub?.let {
            viewModel.dispatchIntent(EsubMedicalHealthIntent.Init(it))
        }
    }

    private fun render(state: EsubMedicalHealthState) {
        Timber.d("render " + state.javaClass.simpleName)
        // Every state sets the loader, so any non-Loading state hides it.
        showLoading(state is EsubMedicalHealthState.Loading)
        when (state) {
            is EsubMedicalHealthState.Error -> showDefaultSnackBar(state.error)
            is EsubMedicalHealthState.SubmitField -> {
                lastFieldViewParams = state.listFieldViewParam
                // Only the visible fields are handed to the adapter
                fieldAdapter.submitList(lastFieldViewParams.filter { it.isEnabled })
            }
            is EsubMedicalHealthState.Verified -> {
                // Posts a HEALTH ContinueData with the verified esub to the shared view model's
                // continueEvents.
                viewModelDelegate.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.HEALTH, state.esub)
            }
            else -> {}
        }
    }
}
