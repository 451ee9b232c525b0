/*
 * Shows one editable list of medical form fields for an Esub and reports edits and save requests
 * to its own view model through intents. The Esub comes from the fragment arguments, and Init is
 * dispatched only after the state subscription and navigation observer are in place. Each
 * SubmitField state stores the full field list, but only enabled fields reach the adapter, while
 * intents always carry the full list. A view model shared with the activity links this fragment to
 * its siblings: a navigation event for this form type triggers ClickSave, and a Verified state is
 * posted back as a continue event.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.R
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
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubMedicalDiagnoseDiseaseFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so every fragment in the same activity gets this instance and
     * its event streams.
     */
    private val viewModelDelegate by activityViewModels<EsubMedicalFormItemViewModel>()
    internal val viewModel by inject<EsubMedicalDiagnoseDiseaseViewModel>()
    /**
     * Only set between onCreateView and onDestroyView.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * Set from the arguments and then replaced by each navigation event.
     */
    internal var esub: Esub? = null

    /**
     * Holds every field, including disabled ones that are hidden from the adapter, so intents see
     * the whole form.
     */
    var fieldViewParams = listOf<FieldViewParam>()

    private val fieldAdapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
            override fun onValueChanged(changedFieldId: Int, value: Any?) {

                // Edits made before an Esub is known are dropped.
                esub?.let { nonNullEsub ->
                    viewModel.dispatchIntent(
                        EsubMedicalDiagnoseDiseaseIntent.OnFieldContentChange(
                            esub = nonNullEsub,
                            lastListFieldViewParam = fieldViewParams,
                            changedFieldId = changedFieldId
                        )
                    )
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        arguments?.let {

            // If the key is missing, esub stays null, and neither Init nor the tracker event is
            // sent.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not held while the fragment lives on.
        binding = null
    }

    override fun onResume() {

        super.onResume()

        // A screen view is tracked on each resume once an Esub exists, and null form type or plan
        // code are sent as empty strings.
        esub?.let {

            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-critical_illness",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType.orEmpty()),
                    TrackerParamKey.PLAN_CODE to (it.planCode.orEmpty())
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if any other event type is posted on this shared stream.
        viewModelDelegate.navigationEvents.observe(viewLifecycleOwner) { event -> val data = event as EsubMedicalFormItemViewModel.ContinueData
            val continueEsub = data.esub
            // esub is replaced even when the event is for another form type.
            esub = continueEsub
            // Only events for this form with a non-null Esub start a save.
            if (data.esubMedicalFormType == EsubMedicalFormType.DIAGNOSE_DISEASE && continueEsub != null) {
                viewModel.dispatchIntent(
                    EsubMedicalDiagnoseDiseaseIntent.ClickSave(continueEsub, fieldViewParams)
                )
            }
        }

        // Safe to force-unwrap here because onCreateView has just set the binding.
        binding!!.recyclerView.apply {

            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(
                DividerItem(requireContext(), 1, 16, R.color.listDivider)
            )
            addItemDecoration(
                StartOffsetDividerItem(requireContext(), 1, 8, R.color.listDivider, 48)
            )
            addItemDecoration(
                EndOffsetDividerItem(requireContext(), 1, 8, R.color.listDivider, 48)
            )
        }

        // The subscription is added to the base class disposables, and results are moved to the
        // main thread because rendering touches views.
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        (it as EsubMedicalDiagnoseDiseaseState).let { state ->

                            Timber.d("render ${state::class.java.simpleName}")
                            // Every state other than Loading hides the loading indicator.
                            showLoading(state is EsubMedicalDiagnoseDiseaseState.Loading)

                            when (state) {
                                is EsubMedicalDiagnoseDiseaseState.Error -> {
                                    showDefaultSnackBar(message = state.error)
                                }
                                is EsubMedicalDiagnoseDiseaseState.SubmitField -> {
                                    fieldViewParams = state.listFieldViewParam
                                    // Disabled fields are filtered out here; for example, with
                                    // fields A (enabled) and B (disabled), only A is shown, but
                                    // both stay in fieldViewParams.
                                    fieldAdapter.submitList(fieldViewParams.filter { it.isEnabled })
                                }
                                is EsubMedicalDiagnoseDiseaseState.Verified -> {
                                    // Hands the checked Esub to the shared view model, tagged with
                                    // this form type, so whatever observes continueEvents can go
                                    // on.
                                    viewModelDelegate.continueEvents.postValue(EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.DIAGNOSE_DISEASE, state.esub))
                                }
                                else -> {}
                            }
                        }
                    },
                    {
                        // An error ends the RxJava stream, so no later states are rendered after
                        // this snackbar.
                        showDefaultSnackBar(message = StringUtil.getErrorMessage(it as Throwable))
                    }
                )
        )

        // Dispatched last, after the subscription above exists.
        esub?.let { nonNullEsub ->
            viewModel.dispatchIntent(
                EsubMedicalDiagnoseDiseaseIntent.Init(
                    nonNullEsub
                )
            )
        }
    }
}
