/*
 * Shows the BMI part of an insured person's medical form as a list of fields and sends edits to a
 * view model as intents. onCreate reads the form data and form type from the fragment arguments.
 * onViewCreated then subscribes to the view model's states and dispatches Init. Each field edit
 * goes back as an intent carrying the last full field list. States drive the loading indicator,
 * error snackbars and the shown fields, and a verified form is handed to an activity-scoped view
 * model, whose verified event this fragment also observes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import timber.log.Timber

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

class EsubSOFIInsuredMedicalBMISFragment: BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding!! in onViewCreated relies on
     * that order, so it must not be read outside the view's lifetime.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    // Form data
    internal var esubSOFI: EsubSOFI? = null
    internal var formType: EsubSOFIInsuredFormType? = null
    // Shared form item view model
    private val viewModelDelegate = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    /**
     * Obtained from Koin, apart from the activity-scoped form view model above. It takes this
     * fragment's intents and emits the states rendered in onViewCreated.
     */
    internal val bmisViewModel by inject<EsubSOFIInsuredMedicalBMISViewModel>()

    /**
     * Full field list from the latest SubmitField state, disabled fields included, while the
     * adapter only receives the enabled ones. Edits pass this whole list back to the view model.
     */
    internal var lastFieldViewParams: List<FieldViewParam> = listOf()

    private val esubSOFIUsecase by inject<EsubSOFIUsecase>()

    private val fieldAdapter = FieldAdapter(
        disposables,
        object: FieldViewParamCallback {
            // The new value itself is not forwarded: only the field id and the last field list are
            // dispatched. If either esubSOFI or formType is null, the edit is dropped.
            override fun onValueChanged(id: Int, value: Any?) {
                esubSOFI?.let { sofi ->
                    formType?.let { formType ->
                        bmisViewModel.dispatch(EsubSOFIInsuredMedicalBMISIntent.OnFieldContentChange(
                            sofi,
                            formType,
                            lastFieldViewParams,
                            id
                        ))
                    }
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the parcel entry are missing, both fields stay null. Then
        // onViewCreated dispatches no Init, onResume logs nothing and field edits are ignored.
        arguments
            ?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")
            ?.let { parentParal ->
                esubSOFI = parentParal.esubSOFI
                formType = parentParal.esubSOFIInsuredFormType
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
        binding = null
    }

    override fun onResume() {
        super.onResume()

        esubSOFI?.let { eSubSOFI ->
            formType?.let { formType ->
                // Set screen tracker
                esubSOFIUsecase.getEsubForForm(eSubSOFI, formType)?.let {
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW, mapOf(
                            Pair(TrackerParamKey.SCREENNAME, "sales_spaj-medical_history-bmi"),
                            Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                            Pair(TrackerParamKey.SCREENSUBCATEGORY, "medical_history"),
                            Pair(TrackerParamKey.SPAJ_FORM_TYPE, it.spajFormType ?: ""),
                            Pair(TrackerParamKey.PLAN_CODE, it.planCode ?: "")
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Request save when the shared form asks for it
        viewModelDelegate.value.verifiedEvent.observe(viewLifecycleOwner) { EsubSOFIInsuredMedicalBMISFunction(this, 3)(it) }

        // Set recycler view
        binding!!.recyclerView.let { recyclerView ->
            recyclerView.context.let {
                recyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            }
            recyclerView.adapter = fieldAdapter
            // Three decorations are stacked on the same list: a full divider and start- and
            // end-offset dividers, all in one colour. Each onCreateView inflates a new
            // RecyclerView, so they are not added twice to one list.
            recyclerView.addItemDecoration(
                DividerItem(requireContext(), LinearLayoutManager.VERTICAL, 16, R.color.aep_neutral_20)
            )
            recyclerView.addItemDecoration(
                StartOffsetDividerItem(requireContext(), LinearLayoutManager.VERTICAL, 8, R.color.aep_neutral_20)
            )
            recyclerView.addItemDecoration(
                EndOffsetDividerItem(requireContext(), LinearLayoutManager.VERTICAL, 8, R.color.aep_neutral_20)
            )
        }

        // Listen to view model states
        bmisViewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    states.let { state ->
                        Timber.d("render ${state.javaClass.simpleName}")
                        // Set show loading
                        showLoading(show = state is EsubSOFIInsuredMedicalBMISState.Loading)
                        // Loading is the only state that shows the indicator, so every other state
                        // hides it before being handled. States not matched below change nothing
                        // else.
                        when (state) {
                            is EsubSOFIInsuredMedicalBMISState.Error -> {
                                showDefaultSnackBar(state.error)
                            }

                            is EsubSOFIInsuredMedicalBMISState.SubmitField -> {
                                lastFieldViewParams = state.listFieldViewParam

                                // Disabled fields are not shown. For example, with five fields of
                                // which two are disabled, three rows appear, while
                                // lastFieldViewParams keeps all five.
                                fieldAdapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                            }

                            is EsubSOFIInsuredMedicalBMISState.Verified -> {
                                // Publishes the verified form on the activity-scoped view model,
                                // so other observers of verifiedResult in this activity receive
                                // it.
                                viewModelDelegate.value.verifiedResult.value = state.esubSOFI
                            }

                            else -> {}
                        }
                    }
                }, {
                    // Runs when the state stream itself fails. Under RxJava that ends this
                    // subscription, so no later states are rendered.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                }).also { disposables.add(it) }

        // If form data set, initialize the form
        esubSOFI?.let { eSubSOFI ->
            formType?.let { formType ->
                bmisViewModel.dispatch(EsubSOFIInsuredMedicalBMISIntent.Init(eSubSOFI, formType))
            }
        }
    }
}
