/*
 * Shows the heavy-smoker page of an insured person's medical form as a list of field views, and
 * passes edits and saves to a view model as intents. onCreate reads the submission and form type
 * from the arguments. onViewCreated then hooks up the shared continue event, subscribes to the
 * view model's states and finally sends Init. Each edit sends the whole last field list along with
 * the changed id, and each SubmitField state replaces that list. A Verified state is handed to the
 * activity-scoped item view model, so the hosting screen gets the checked submission.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import timber.log.Timber
import androidx.lifecycle.Observer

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
import com.welvotix.sequispro.android.databinding.ViewholderEsubMedicalFormBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

class EsubSOFIInsuredMedicalHeavySmokerFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is only non-null while the view
     * exists; onViewCreated relies on that with binding!!.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Scoped to the activity, so this instance carries both the continue event and the verified
     * result between this page and the screen that hosts it.
     */
    private val itemViewModelLazy =
        activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    /**
     * Resolved through Koin on the first access to .value, not when the fragment is built.
     */
    private val heavySmokerViewModelLazy: Lazy<EsubSOFIInsuredMedicalHeavySmokerViewModel> =
        inject()
    /**
     * Set from the arguments, then replaced on every continue event, even one meant for another
     * form type, so later intents carry the newest submission.
     */
    private var esubSOFI: EsubSOFI? = null
    private var esubSOFIInsuredFormType: EsubSOFIInsuredFormType? = null
    /**
     * Holds every field from the last SubmitField, disabled ones included; it goes back with every
     * edit and save, while the adapter only shows the enabled ones.
     */
    private var fieldViewParams : List<FieldViewParam> = emptyList()
    private val esubSOFIUsecaseLazy: Lazy<EsubSOFIUsecase> = inject()
    /**
     * Built at construction with the fragment's disposables, before any view exists; its callback
     * reads the fragment fields at call time.
     */
    private val fieldAdapter =
        FieldAdapter(
            disposables,
            object : FieldViewParamCallback {
                override fun onValueChanged(
                    changedFieldId: Int,
                    value: Any?,
                ) {
                    // An edit is dropped if the arguments did not supply both values.
                    val esubSOFI: EsubSOFI = esubSOFI ?: return
                    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType = esubSOFIInsuredFormType ?: return
                    heavySmokerViewModelLazy.value.submit(
                        EsubSOFIInsuredMedicalHeavySmokerIntent.OnFieldContentChange(
                            esubSOFI = esubSOFI,
                            esubSOFIInsuredFormType = esubSOFIInsuredFormType,
                            lastListFieldViewParam = fieldViewParams,
                            changedFieldId = changedFieldId,
                        ),
                    )
                }
            },
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no "parcel_data" argument, both fields stay null, and onResume, edits and
        // Init all return early.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData?>("parcel_data")?.let {
            this.esubSOFI = it.esubSOFI
            this.esubSOFIInsuredFormType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Runs on every resume, so a screen view is tracked each time the page comes back, but only
     * when the use case finds an esub for this form.
     */
    override fun onResume() {
        super.onResume()
        val esubSOFI: EsubSOFI = this.esubSOFI ?: return
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType = this.esubSOFIInsuredFormType ?: return
        val esub = esubSOFIUsecaseLazy.value.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)
        if (esub != null) {
            // A null spajFormType or planCode is sent as an empty string.
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-smoking_habit",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
                )
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        itemViewModelLazy.value.verifiedEvent.observe(
            viewLifecycleOwner,
            HeavySmokerSaveListener(
                fragment = this,
            ),
        )
        // Safe to unwrap here because onCreateView has already set binding.
        with(binding!!) {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = fieldAdapter
                // RecyclerView draws item decorations in the order they are added, so this plain
                // divider is drawn before the two offset ones.
                addItemDecoration(
                    DividerItem(
                        requireContext(),
                        1,
                        16,
                        R.color.colorGreyGhost240,
                    ),
                )
                addItemDecoration(
                    StartOffsetDividerItem(
                        requireContext(),
                        1,
                        8,
                        R.color.colorGreyGhost240,
                        48,
                    ),
                )
                addItemDecoration(
                    EndOffsetDividerItem(
                        requireContext(),
                        1,
                        8,
                        R.color.colorGreyGhost240,
                        48,
                    ),
                )
            }
        }
        // States are moved to the main thread because they touch views, the adapter and the item
        // view model. The subscription is kept in disposables, and it is made before Init is
        // submitted below.
        heavySmokerViewModelLazy.value.
               listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { heavySmokerStates ->
                    heavySmokerStates.let { heavySmokerState -> // the view model emits its states one by one
                        Timber.d("render ${heavySmokerState?.javaClass?.simpleName}")
                        // This is called for every state, so any state other than Loading hides
                        // the loader.
                        showLoading(heavySmokerState is EsubSOFIInsuredMedicalHeavySmokerState.Loading)
                        if (heavySmokerState is EsubSOFIInsuredMedicalHeavySmokerState.Error) {
                            showDefaultSnackBar(heavySmokerState.error)
                        }
                        if (heavySmokerState is EsubSOFIInsuredMedicalHeavySmokerState.SubmitField) {
                            // The full list is kept before filtering, so later intents still see
                            // the disabled fields.
                            fieldViewParams = heavySmokerState.listFieldViewParam
                            // For example, if 5 fields arrive and 2 are disabled, the adapter
                            // shows 3 while fieldViewParams keeps all 5.
                            fieldAdapter.submitList(fieldViewParams.filter {isEnabled -> isEnabled.isEnabled })
                        }
                        if (heavySmokerState is EsubSOFIInsuredMedicalHeavySmokerState.Verified) {
                            // The assignment runs on the main thread because of the observeOn
                            // above.
                            itemViewModelLazy.value.verifiedResult.value = heavySmokerState.esubSOFI
                        }
                    }
                },
                { errorThrowable ->
                    showDefaultSnackBar(StringUtil.getErrorMessage(errorThrowable as Throwable))
                },
            ).also {
                disposables.add(it)
            }
        // If either argument value is missing, onViewCreated returns here and Init is never sent;
        // the observer and the subscription set up above stay active.
        heavySmokerViewModelLazy.value.
               submit(
            EsubSOFIInsuredMedicalHeavySmokerIntent.Init(
                esubSOFI = this.esubSOFI ?: return,
                esubSOFIInsuredFormType = this.esubSOFIInsuredFormType ?: return,
            ),
        )
    }

    /**
     * Tied to viewLifecycleOwner, so it stops getting continue events once the view is destroyed.
     */
    internal class HeavySmokerSaveListener(
        private val fragment: EsubSOFIInsuredMedicalHeavySmokerFragment,
    ) : Observer<EsubSOFIInsuredMedicalFormItemViewModel.ContinueData> {
        override fun onChanged(
            value: EsubSOFIInsuredMedicalFormItemViewModel.ContinueData,
        ) {
            // Every page hears each continue; only the shown heavy-smoker page saves.
            val esubSOFI = value.esubSOFI.also { fragment.esubSOFI = it }
            if (value.esubSOFIInsuredMedicalFormType != EsubSOFIInsuredMedicalFormType.HEAVY_SMOKER) {
                return
            }
            // Without a form type no ClickSave is sent, but esubSOFI has already been updated
            // above.
            val esubSOFIInsuredFormType = fragment.esubSOFIInsuredFormType ?: return
            fragment.heavySmokerViewModelLazy.value.
                         submit(
                EsubSOFIInsuredMedicalHeavySmokerIntent.ClickSave(
                    esubSOFI = esubSOFI,
                    esubSOFIInsuredFormType = esubSOFIInsuredFormType,
                    lastListFieldViewParam = fragment.fieldViewParams,
                ),
            )
        }
    }
}
