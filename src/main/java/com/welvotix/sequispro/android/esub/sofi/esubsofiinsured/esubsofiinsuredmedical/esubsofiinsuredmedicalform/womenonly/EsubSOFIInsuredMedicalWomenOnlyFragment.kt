/*
 * Shows the women-only medical history questions of an insured's SOFI submission as a list of
 * fields, and passes edits and results between that list and two view models. onCreate reads the
 * submission and form type from the arguments. onViewCreated subscribes to the injected view
 * model's state stream and then sends Init, and each field edit goes back as OnFieldContentChange
 * with the last full field list. SubmitField states refill the adapter with enabled fields only,
 * Verified states are pushed into the activity-scoped item view model, and each resume logs a
 * screen view.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import timber.log.Timber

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
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

class EsubSOFIInsuredMedicalWomenOnlyFragment: BaseFragment() {
    /**
     * Scoped to the activity, so verification events and results pass through it between this
     * fragment and other code in the same activity.
     */
    private val itemViewModelDelegate: EsubSOFIInsuredMedicalFormItemViewModel by activityViewModels()

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; clearing it there
     * keeps the fragment from holding views after they are destroyed.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    var esubSOFI: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null

    val viewModel: EsubSOFIInsuredMedicalWomenOnlyViewModel by inject()
    /**
     * The full last list from SubmitField, disabled fields included; this list, not the filtered
     * one shown by the adapter, goes back in each OnFieldContentChange.
     */
    var fieldParams = listOf<FieldViewParam>()

    private val esubSOFIUsecaseDelegate: EsubSOFIUsecase by inject()

    private val adapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
            // The new value argument is not forwarded: only the field id and the stored list reach
            // the view model, and nothing is sent while esubSOFI or formType is still null.
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                val esubSOFI = esubSOFI ?: return
                val formType = formType ?: return
                viewModel.handleIntent(EsubSOFIInsuredMedicalWomenOnlyIntent.OnFieldContentChange(
                    esubSOFI = esubSOFI,
                    esubSOFIInsuredFormType = formType,
                    lastListFieldViewParam = fieldParams,
                    changedFieldId = changedFieldId,
                ))
            }
        }
    )

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no parcel under parcel_data both properties stay null, and onViewCreated, onResume
        // and the field callback then return or skip without doing anything.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")?.let { parcelData ->
            esubSOFI = parcelData.esubSOFI
            formType = parcelData.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()

        val esubSOFI = this.esubSOFI ?: return
        val formType = this.formType ?: return

        // Nothing is tracked when the use case finds no submission for this form; a null form type
        // or plan code is logged as an empty string.
        val esub = esubSOFIUsecaseDelegate.getEsubForForm(esubSOFI, formType) ?: return

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-women_only",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value of verifiedEvent is handed to WomenOnlyFunction; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        itemViewModelDelegate.verifiedEvent.observe(viewLifecycleOwner) { WomenOnlyFunction(this, 2)(it) }

        // The !! relies on onCreateView having set binding, which the fragment lifecycle does
        // before onViewCreated.
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@EsubSOFIInsuredMedicalWomenOnlyFragment.adapter

            // Three white decorations are stacked using these thicknesses and offset, and the
            // numbers are passed to the divider classes unchanged.
            val primaryDividerHeight = 16
            val secondaryDividerHeight = 8
            val offsetStart = 48

            addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = primaryDividerHeight,
                    color = R.color.white,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = secondaryDividerHeight,
                    color = R.color.white,
                    startOffset = offsetStart,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = secondaryDividerHeight,
                    color = R.color.white,
                    endOffset = offsetStart,
                )
            )
        }

        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listState ->
                (listState as EsubSOFIInsuredMedicalWomenOnlyState).let { state -> // the view model emits its states one by one
                    Timber.i("render ${state::class.java.simpleName}")

                    // Called for every state, so any state other than Loading hides the indicator.
                    showLoading(state is EsubSOFIInsuredMedicalWomenOnlyState.Loading)

                    when (state) {
                        is EsubSOFIInsuredMedicalWomenOnlyState.Verified -> {
                            // Putting the result into the activity-scoped item view model makes
                            // the verified submission visible to observers outside this fragment.
                            itemViewModelDelegate.verifiedResult.value = state.esubSOFI
                        }
                        is EsubSOFIInsuredMedicalWomenOnlyState.SubmitField -> {
                            // Stored before filtering: if five fields arrive and two are disabled,
                            // the adapter shows three but fieldParams keeps all five.
                            fieldParams = state.listFieldViewParam

                            adapter.submitList(fieldParams
                                .filter { fieldViewParam -> fieldViewParam.isEnabled }
                            )
                        }
                        is EsubSOFIInsuredMedicalWomenOnlyState.Error -> {
                            showDefaultSnackBar(state.error)
                        }
                        else -> Unit
                    }
                }
            }, { error ->
                showDefaultSnackBar(StringUtil.getErrorMessage(error as Throwable))
            })
            .let(disposables::add)

        // Init is sent only after the state subscription above is in place, and only when both
        // values were read in onCreate.
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                viewModel.handleIntent(EsubSOFIInsuredMedicalWomenOnlyIntent.Init(
                    esubSOFI = esubSOFI,
                    esubSOFIInsuredFormType = formType,
                ))
            }
        }
    }
}
