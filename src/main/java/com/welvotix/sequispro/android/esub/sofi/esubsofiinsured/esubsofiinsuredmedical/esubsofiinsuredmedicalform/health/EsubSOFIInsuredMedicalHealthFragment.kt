/*
 * Shows the health-condition page of the insured's medical form as a list of field views and
 * passes edits and the parent's continue event to the health view model. Each state the view model
 * emits is rendered on the main thread: Loading drives the progress indicator, Error shows a
 * snackbar, SubmitField refreshes the list and Verified hands the entity to the activity-scoped
 * form view model. The entity and form type come from the fragment arguments in onCreate, and
 * every later step needs both. Once the view exists, the fragment subscribes to the states and
 * then sends Init.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

import org.koin.android.ext.android.inject

class EsubSOFIInsuredMedicalHealthFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the parent form and this page share one instance and can exchange
     * the continue event and the verified result.
     */
    private val itemViewModelLazy = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    /**
     * Koin resolves the view model lazily, on the first read of value.
     */
    val healthViewModelLazy = inject<EsubSOFIInsuredMedicalHealthViewModel>()

    /**
     * Holds a value only between onCreateView and onDestroyView, and the !! in onViewCreated
     * depends on that order.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * Kept apart from the base fragment's disposables, which the adapter uses, so that only the
     * state subscription ends with the view.
     */
    private val viewDisposables = CompositeDisposable()

    @JvmField var esubSOFI: EsubSOFI? = null
    @JvmField var formType: EsubSOFIInsuredFormType? = null
    /**
     * Holds the full list from the last SubmitField state, disabled fields included, and is sent
     * back unfiltered with each field change.
     */
    @JvmField var fieldViewParams: List<FieldViewParam> = emptyList()

    private val usecaseLazy = inject<EsubSOFIUsecase>()

    /**
     * Edits arriving before the arguments have been read are dropped, and each change sends the
     * changed field's id together with the whole list.
     */
    private val fieldAdapter = FieldAdapter(
        disposables,
        FieldViewParamCallback { id, content ->
            val esubSOFI = esubSOFI ?: return@FieldViewParamCallback
            val formType = formType ?: return@FieldViewParamCallback
            healthViewModelLazy.value.submit(
                EsubSOFIInsuredMedicalHealthIntent.OnFieldContentChange(
                    esubSOFI = esubSOFI,
                    esubSOFIInsuredFormType = formType,
                    changedFieldId = id,
                    lastListFieldViewParam = fieldViewParams
                )
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments lack "parcel_data", both fields stay null, so no Init is sent, no
        // screen view is tracked and edits are ignored.
        val parcel = arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")
        if (parcel != null) {
            esubSOFI = parcel.esubSOFI
            formType = parcel.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        val esubSOFI = esubSOFI ?: return
        val formType = formType ?: return
        // The screen view is tracked only when a matching esub exists, and a missing form type or
        // plan code is sent as an empty string.
        val esub = usecaseLazy.value.getEsubForForm(esubSOFI, formType) ?: return

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-health_condition",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each continue of the parent form: the health page, when it is the one shown, saves its fields.
        itemViewModelLazy.value.verifiedEvent.observe(viewLifecycleOwner) { HealthSaveListener(this).invoke(it) }

        // The three dividers are drawn in the order they are added: one full-width, one with a
        // start offset and one with an end offset.
        binding!!.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(
                DividerItem(
                    requireContext(),
                    1,
                    16,
                    R.color.divider_background_1
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    1,
                    8,
                    R.color.divider_background_1,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    1,
                    8,
                    R.color.divider_background_1,
                    48
                )
            )
        }

        // Tied to the view lifecycle; cleared in onDestroyView.
        viewDisposables.add(healthViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.let { state -> // the view model emits its states one by one
                        Timber.d("render ${state?.javaClass?.simpleName}")

                        // Every state sets the indicator, so it is hidden again on Error, Verified
                        // or SubmitField.
                        showLoading(state is EsubSOFIInsuredMedicalHealthState.Loading)

                        when (state) {
                            is EsubSOFIInsuredMedicalHealthState.Error -> showDefaultSnackBar(state.error)

                            is EsubSOFIInsuredMedicalHealthState.Verified -> {
                                // The observeOn call above makes this assignment run on the main
                                // thread.
                                itemViewModelLazy.value.verifiedResult.value = state.esubSOFI
                            }

                            is EsubSOFIInsuredMedicalHealthState.SubmitField -> {
                                fieldViewParams = state.listFieldViewParam
                                // Disabled fields are hidden but kept in fieldViewParams. For
                                // example, if 5 params arrive and 2 are disabled, the list shows
                                // 3, but the next change intent carries all 5.
                                fieldAdapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                            }

                            else -> Unit
                        }
                    }
                },
                {
                    // In RxJava an error ends the subscription, so no further states are rendered
                    // until the view is created again.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                }
            ))

        // Runs on each view creation, so Init is sent again when the view is rebuilt, for example
        // when returning from the back stack.
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                healthViewModelLazy.value.submit(
                    EsubSOFIInsuredMedicalHealthIntent.Init(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = formType
                    )
                )
            }
        }
    }

}
