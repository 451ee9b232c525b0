/*
 * Shows the insured's habit medical form as a list of fields and passes user actions to a view
 * model as intents. onCreate reads esubSOFI and formType from the arguments. onViewCreated sets up
 * the list, subscribes to the view model's states and then submits Init. Field edits go out as
 * OnFieldContentChange. SubmitField states replace the stored field list, and Verified states
 * write the result into a view model shared with the activity. While esubSOFI or formType is null,
 * the fragment sends no intents and records no screen view.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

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
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubSOFIInsuredMedicalHabitFragment : BaseFragment() {

    /**
     * Scoped to the activity, so verifiedEvent and verifiedResult carry data between this fragment
     * and others that use the same item view model.
     */
    private val itemViewModelLazy = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    val viewModelLazy: Lazy<EsubSOFIInsuredMedicalHabitViewModel> =
        inject()
    val usecaseLazy: Lazy<EsubSOFIUsecase> =
        inject()

    var esubSOFI: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null
    /**
     * Holds the full list from the last SubmitField state, disabled fields included. The adapter
     * shows only the enabled ones.
     */
    var fieldViewParams: List<FieldViewParam> = emptyList()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * The callback ignores its second argument. It sends the whole last field list plus the id of
     * the changed field, so the view model can rebuild the list.
     */
    val fieldAdapter = FieldAdapter(disposables, FieldViewParamCallback { fieldId, _ ->
        esubSOFI?.let {
            formType?.let {
                viewModelLazy.value.submit(
                    EsubSOFIInsuredMedicalHabitIntent.OnFieldContentChange(
                        esubSOFI = esubSOFI!!,
                        esubSOFIInsuredFormType = formType!!,
                        lastListFieldViewParam = fieldViewParams,
                        changedFieldId = fieldId
                    )
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // Reads the form data stored under the "parcel_data" key. Without it, esubSOFI and
        // formType stay null.
        val formData: EsubSOFIInsuredMedicalFragmentParcelData? =
            bundle?.getParcelable("parcel_data")
        if (formData != null) {
            esubSOFI = formData.esubSOFI
            formType = formData.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        esubSOFI?.let {
            formType?.let {
                // The screen view is tracked only when getEsubForForm finds an esub. A null
                // spajFormType or planCode is sent as an empty string.
                val esub = usecaseLazy.value.getEsubForForm(esubSOFI!!, formType!!)
                if (esub != null) {
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-drug_use",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                            TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                        )
                    )
                }
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each verified event is passed to the function that continueActionTransformer returns.
        // Events are observed only while the view lifecycle is active.
        itemViewModelLazy.value.verifiedEvent.observe(viewLifecycleOwner) { continueActionTransformer()(it) }

        // The binding was set by onCreateView, which runs before this method.
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            addItemDecoration(
                DividerItem(
                    requireContext(),
                    1,
                    16,
                    R.color.divider_grey100
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    1,
                    8,
                    R.color.divider_grey100,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    1,
                    8,
                    R.color.divider_grey100,
                    48
                )
            )
        }

        // The subscription is added to disposables. observeOn moves rendering to the main thread,
        // where views and LiveData values may be changed.
        disposables.add(
            viewModelLazy.value.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (it as EsubSOFIInsuredMedicalHabitState).let { state -> // the view model emits its states one by one
                        Timber.d("render ${state.javaClass.simpleName}")

                        // The loading indicator is shown for a Loading state and hidden for every
                        // other state.
                        showLoading(state is EsubSOFIInsuredMedicalHabitState.Loading)

                        when (state) {
                            is EsubSOFIInsuredMedicalHabitState.Error -> {
                                showDefaultSnackBar(state.error)
                            }

                            is EsubSOFIInsuredMedicalHabitState.SubmitField -> {
                                // The unfiltered list is stored first, so later change intents
                                // carry disabled fields too.
                                fieldViewParams = state.listFieldViewParam
                                fieldAdapter.submitList(state.listFieldViewParam.filter {
                                    it.isEnabled
                                })
                            }

                            is EsubSOFIInsuredMedicalHabitState.Verified -> {
                                // Hands the verified esubSOFI back through the shared item view
                                // model.
                                itemViewModelLazy.value.verifiedResult.value = state.esubSOFI
                            }
                            else -> {}
                        }
                    }
                }, {
                    // An error ends this RxJava subscription, so no further states are rendered
                    // after the snackbar.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                })
        )

        // Init is submitted only after the state subscription exists, and only when both esubSOFI
        // and formType were read in onCreate.
        esubSOFI?.let {
            formType?.let {
                viewModelLazy.value.submit(
                    EsubSOFIInsuredMedicalHabitIntent.Init(
                        esubSOFI = esubSOFI!!,
                        esubSOFIInsuredFormType = formType!!
                    )
                )
            }
        }
    }

}
