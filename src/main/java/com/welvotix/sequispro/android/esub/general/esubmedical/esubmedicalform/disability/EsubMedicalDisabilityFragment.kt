/*
 * Shows the disability section of a medical form as a field list and relays intents between a
 * disability view model and an activity-shared form view model. Init is sent for the esub once the
 * view exists, each field edit sends OnFieldContentChange, and a DISABILITY navigation event sends
 * ClickSave. Rendered states update esub and selectedFields, which later intents read. A Verified
 * state is posted to the shared model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

import org.koin.android.ext.android.getKoin

class EsubMedicalDisabilityFragment : BaseFragment() {
    /**
     * Resolved from Koin on first access only, so the view model is fetched at most once per
     * fragment instance.
     */
    val disabilityViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EsubMedicalDisabilityViewModel>()
    }

    /**
     * Starts from the fragment arguments and is replaced by every navigation event. While it is
     * null, no Init, field change or screen-view tracking happens.
     */
    var esub: Esub? = null
        /**
         * Holds the full list from the last SubmitField, disabled fields included, so intents give
         * the view model the whole form and not only the rows on screen.
         */
        var selectedFields: List<FieldViewParam> = emptyList()
    /**
     * Each edit sends the changed field id with the full list, but not the edited value itself.
     * Edits are dropped while esub is null.
     */
    val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            esub?.let {
                disabilityViewModelLazy.value.dispatchIntent(
                        EsubMedicalDisabilityIntent.OnFieldContentChange(
                                it,
                                selectedFields,
                                changedFieldId
                        )
                )
            }
        }
    })

    /**
     * Scoped to the activity's ViewModelStore, so every fragment of that activity shares this
     * instance and its events.
     */
    val formViewModelLazy = ViewModelLazy(
        EsubMedicalFormItemViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
    )
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding!! in onViewCreated relies on
     * that order.
     */
    var binding: ViewholderEsubMedicalFormBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        esub = arguments?.getParcelable("parcel_data")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Logs a screen view on each resume. A null form type or plan code is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-disability",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                            TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                    )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so the observer is removed with the view. Each event
        // must be ContinueData, or the cast throws.
        formViewModelLazy.value.navigationEvents.observe(viewLifecycleOwner) { event -> val data = event as EsubMedicalFormItemViewModel.ContinueData
            // Overwritten by any event, even one for another form type, and may become null here.
            esub = data.esub
            val continueEsub = data.esub
            if (data.esubMedicalFormType == EsubMedicalFormType.DISABILITY && continueEsub != null) {
                disabilityViewModelLazy.value.dispatchIntent(
                        EsubMedicalDisabilityIntent.ClickSave(continueEsub, selectedFields)
                )
            }
        }

        binding!!.recyclerView.apply {
            requireContext().let { context ->
                val divider = DividerItem(
                        context,
                        orientation = RecyclerView.VERTICAL,
                        thickness = 16,
                        color = R.color.colorWhiteSmoke,
                )
                addItemDecoration(divider)

                addItemDecoration(StartOffsetDividerItem(context, orientation = 1, thickness = 8, color = R.color.colorWhiteSmoke, startOffset = 48))
                addItemDecoration(EndOffsetDividerItem(context, orientation = 1, thickness = 8, color = R.color.colorWhiteSmoke, endOffset = 48))
            }
            layoutManager = LinearLayoutManager(context)

            // Qualified because inside apply a plain adapter names the RecyclerView's own
            // property.
            adapter = this@EsubMedicalDisabilityFragment.adapter
        }

        // States are rendered on the main thread and the subscription is tied to disposables. Once
        // the error consumer runs the stream has ended, and no later states arrive.
        disposables.add(disabilityViewModelLazy.value.listen()
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> { state ->
                run {
                    Timber.d("render " + state.javaClass.simpleName)
                    // Every state that is not Loading hides the spinner.
                    showLoading(state is EsubMedicalDisabilityState.Loading)
                    if (state is EsubMedicalDisabilityState.Error) {
                        showDefaultSnackBar(state.error)
                    }
                    if (state is EsubMedicalDisabilityState.SubmitField) {
                        val fieldViewParamList = state.listFieldViewParam
                        // Stored before filtering, so disabled fields still travel with later
                        // intents.
                        selectedFields = fieldViewParamList
                        // Only the visible fields are shown in the list
                        adapter.submitList(fieldViewParamList.filter { it.isEnabled })
                    }

                    if (state is EsubMedicalDisabilityState.Verified) {
                        // Posts the verified esub to the shared form view model, tagged
                        // DISABILITY. This runs on the main thread because of observeOn.
                        formViewModelLazy.value.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.DISABILITY, state.esub)
                    }
                }
            }, Consumer<Any> { throwable ->
                showDefaultSnackBar(StringUtil.getErrorMessage(throwable as Throwable))
            }))

        // Dispatched after the render subscription exists, and again each time the view is
        // recreated.
        esub?.let {
            disabilityViewModelLazy.value.dispatchIntent(
                    EsubMedicalDisabilityIntent.Init(
                            it
                    )
            )
        }
    }
}
