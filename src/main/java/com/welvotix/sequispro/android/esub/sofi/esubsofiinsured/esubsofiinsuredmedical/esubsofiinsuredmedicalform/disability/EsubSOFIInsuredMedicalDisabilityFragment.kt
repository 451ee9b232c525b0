/*
 * Shows the disability part of the insured medical form as a RecyclerView of fields and drives it
 * through an intent/state view model. onCreate reads the record and form type from the
 * "parcel_data" argument, and onViewCreated subscribes to the view model's states before
 * submitting Init. SubmitField states refresh the field list. Field edits send
 * OnFieldContentChange with that list, and the shared form view model's verified event sends
 * ClickSave with it. A Verified state writes the record back to the shared verifiedResult, and
 * onResume sends a screen-view tracker event.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.welvotix.sequispro.android.databinding.ViewholderEsubMedicalFormBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

class EsubSOFIInsuredMedicalDisabilityFragment : BaseFragment() {

    /**
     * The record and form type both come from the fragment arguments. Every intent and the tracker
     * event are skipped while either is null.
     */
    private var esubSOFI : EsubSOFI? = null
    private var formType : EsubSOFIInsuredFormType? = null
    /**
     * Scoped to the activity, so it is the same instance as in any other fragment of this activity
     * that asks for it.
     */
    private val formItemViewModelDelegate = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    /**
     * Koin lazy injection: the view model is resolved on the first access of value.
     */
    private val viewModelDelegate = inject<EsubSOFIInsuredMedicalDisabilityViewModel>()
    private var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Holds the full list from the latest SubmitField state, including disabled fields. The
     * adapter shows only the enabled ones, but intents are sent this full list.
     */
    private var fieldViewParams: List<FieldViewParam> = listOf()
    private val usecaseDelegate = inject<EsubSOFIUsecase>()

    private val fieldAdapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            // The position reported by the adapter is sent as changedFieldId together with the
            // full, unfiltered field list.
            override fun onValueChanged(position: Int, value: Any?) {
                if (esubSOFI != null && formType != null) {
                    viewModelDelegate.value.submit(
                        EsubSOFIInsuredMedicalDisabilityIntent.OnFieldContentChange(
                            esubSOFI = esubSOFI!!,
                            esubSOFIInsuredFormType = formType!!,
                            lastListFieldViewParam = fieldViewParams,
                            changedFieldId = position
                        )
                    )
                }
            }
        }
    )

    /**
     * Runs for each verified event from the shared view model. The record is overwritten from the
     * event before any check, so an event with a null record also clears the fragment's own copy
     * and stops field-change intents until a non-null record arrives.
     */
    private val formHandler = { data: EsubSOFIInsuredMedicalFormItemViewModel.ContinueData ->
        esubSOFI = data.esubSOFI
        if (data.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.DISABILITY && data.esubSOFI != null && formType != null) {
            viewModelDelegate.value.submit(
                EsubSOFIInsuredMedicalDisabilityIntent.ClickSave(
                    esubSOFI = esubSOFI!!,
                    esubSOFIInsuredFormType = formType!!,
                    lastListFieldViewParam = fieldViewParams
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves both fields null, which turns off the intents and the
        // tracking.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")?.let {
            this.esubSOFI = it.esubSOFI
            this.formType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment framework attaches the returned view itself.
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed, so any `binding!!` call after this point throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (esubSOFI != null && formType != null) {
            // The tracker event is sent only when the use case returns an entry for this form. A
            // missing form type or plan code is sent as an empty string.
            usecaseDelegate.value.getEsubForForm(esubSOFI!!, formType!!)?.let {
                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-disability",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                        TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                        TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer is removed with the view and added
        // again on each onViewCreated.
        formItemViewModelDelegate.value.verifiedEvent.observe(viewLifecycleOwner) { formHandler(it) }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(DividerItem(requireContext(), RecyclerView.VERTICAL, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(requireContext(), RecyclerView.VERTICAL, 8, 2131100339, 48))
            addItemDecoration(EndOffsetDividerItem(requireContext(), RecyclerView.VERTICAL, 8, 2131100339, 48))
        }

        // The subscription is added to the fragment's disposables, and states are rendered on the
        // main thread.
        disposables.add(
            viewModelDelegate.value.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { state ->
                        Timber.d("render ${state::class.java.simpleName}")

                        // Called for every state, so any state other than Loading hides the
                        // indicator.
                        showLoading(state is EsubSOFIInsuredMedicalDisabilityState.Loading)

                        when (state) {
                            is EsubSOFIInsuredMedicalDisabilityState.Error -> {
                                showDefaultSnackBar(state.error)
                            }

                            is EsubSOFIInsuredMedicalDisabilityState.SubmitField -> {
                                // Stored before filtering, so later intents carry every field,
                                // disabled ones included.
                                this.fieldViewParams = state.listFieldViewParam
                                fieldAdapter.submitList(this.fieldViewParams.filter { it.isEnabled })
                            }

                            is EsubSOFIInsuredMedicalDisabilityState.Verified -> {
                                // Putting the record on the activity-scoped verifiedResult makes
                                // the verified form available to everything sharing that view
                                // model.
                                formItemViewModelDelegate.value.verifiedResult.value = state.esubSOFI
                            }
                        }
                    }
                }, {
                    // Stream errors are shown in a snack bar. Under RxJava rules the subscription
                    // ends after onError, so no further states are rendered until the view is
                    // created again.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                })
        )

        // Submitted after subscribing, so the subscriber is already in place when the view model
        // answers the Init.
        if (esubSOFI != null && formType != null) {
            viewModelDelegate.value.submit(EsubSOFIInsuredMedicalDisabilityIntent.Init(esubSOFI!!, formType!!))
        }
    }

}
