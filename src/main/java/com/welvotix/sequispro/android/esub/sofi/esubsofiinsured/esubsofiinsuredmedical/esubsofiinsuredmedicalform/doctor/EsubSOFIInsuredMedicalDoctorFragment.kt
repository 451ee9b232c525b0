/*
 * Shows the personal doctor section of the insured medical form as a list of editable fields,
 * driven by the doctor view model. onCreate reads the EsubSOFI record and form type from the
 * arguments. onViewCreated subscribes to view model states, renders the fields, and only then
 * submits Init. Every field edit sends the full last field list back as OnFieldContentChange.
 * Verification runs through the activity-scoped item view model: its verifiedEvent is handled
 * here, and a Verified state writes the record back to its verifiedResult.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor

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

import timber.log.Timber

import org.koin.android.ext.android.get

class EsubSOFIInsuredMedicalDoctorFragment : BaseFragment() {

    /**
     * Scoped to the activity, so verifiedEvent and verifiedResult are shared with other fragments
     * hosted by the same activity.
     */
    private val itemViewModelDelegate by activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    /**
     * The Koin lookup is deferred until the view model is first used, for example on the first
     * edit or in onViewCreated.
     */
    internal val doctorViewModelLazy = lazy {
        get<EsubSOFIInsuredMedicalDoctorViewModel>()
    }

    private val usecaseLazy = lazy {
        get<EsubSOFIUsecase>()
    }

    /**
     * Only valid between onCreateView and onDestroyView. It is cleared afterwards so the fragment
     * does not hold on to a destroyed view.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * Stays null when the arguments lack parcel_data. In that case field callbacks, screen
     * tracking and Init all return early without doing anything.
     */
    internal var esubSOFI: EsubSOFI? = null

    internal var formType: EsubSOFIInsuredFormType? = null

    /**
     * Holds the full list from the last SubmitField state, including disabled fields, although the
     * adapter shows only the enabled ones.
     */
    internal var fieldViewParams: List<FieldViewParam> = listOf()

    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {

        // The view model receives only the changed field's id plus the stored list, so it works
        // from fieldViewParams rather than from the adapter's filtered list.
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            val esub = esubSOFI ?: return
            val form = formType ?: return
            doctorViewModelLazy.value.submit(
                EsubSOFIInsuredMedicalDoctorIntent.OnFieldContentChange(
                    esub,
                    form,
                    fieldViewParams,
                    changedFieldId
                )
            )
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional, and so is the parcel inside them. Either one being missing
        // leaves both properties null.
        arguments?.also {
            val parcelData =
                it.getParcelable("parcel_data") as EsubSOFIInsuredMedicalFragmentParcelData?
            parcelData?.also {
                esubSOFI = it.esubSOFI
                formType = it.esubSOFIInsuredFormType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion holds here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onResume() {
        super.onResume()
        val esub = esubSOFI ?: return
        val form = formType ?: return
        // If the usecase finds no form for this record and type, the screen view is not tracked.
        val esubForm = usecaseLazy.value.getEsubForForm(esub, form) ?: return
        // A missing spajFormType or planCode is sent as an empty string, so the event always
        // carries both keys.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-personal_doctor",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (esubForm.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esubForm.planCode ?: "")
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each verified event builds a fresh handler bound to this fragment and calls it with that
        // event.
        itemViewModelDelegate.verifiedEvent.observe(viewLifecycleOwner) { EsubSOFIInsuredMedicalDoctorHandler(this, 4)(it) }

        // onViewCreated runs after onCreateView has set the binding, so the assertion cannot fail
        // here.
        val recyclerView = binding!!.recyclerView
        recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = fieldAdapter
            val context = requireContext()
            it.addItemDecoration(DividerItem(context, LinearLayoutManager.VERTICAL, 16, R.color.Gray60))
            it.addItemDecoration(StartOffsetDividerItem(context, LinearLayoutManager.VERTICAL, 8, R.color.Gray60, 48))
            it.addItemDecoration(EndOffsetDividerItem(context, LinearLayoutManager.VERTICAL, 8, R.color.Gray60, 48))
        }

        // States are delivered on the main thread because rendering touches the adapter, the
        // snackbar and LiveData values.
        doctorViewModelLazy.value.listen().observeOn(AndroidSchedulers.mainThread()).subscribe({
            it.let {
                Timber.d("render ${it::class.java.simpleName}")
                // This runs for every state, so any state other than Loading hides the loader.
                showLoading(it is EsubSOFIInsuredMedicalDoctorState.Loading)
                if (it is EsubSOFIInsuredMedicalDoctorState.Error) {
                    showDefaultSnackBar(it.error)
                } else if (it is EsubSOFIInsuredMedicalDoctorState.SubmitField) {
                    // The unfiltered list is stored first, so that the next edit reports every
                    // field, including hidden ones.
                    fieldViewParams = it.listFieldViewParam

                    fieldAdapter.submitList(fieldViewParams.filter {
                        it.isEnabled
                    })

                } else if (it is EsubSOFIInsuredMedicalDoctorState.Verified) {
                    // This hands the verified record back to the shared item view model for the
                    // other form parts to observe.
                    itemViewModelDelegate.verifiedResult.value = it.esubSOFI
                }
            }
        }, {
            // Under RxJava rules an error ends this subscription, so no further states are
            // rendered after it.
            showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
        }).also {
            disposables.add(it)
        }

        // Init is submitted only after the subscription above exists, and only when both arguments
        // were present.
        val esub = esubSOFI ?: return
        val form = formType ?: return
        doctorViewModelLazy.value.submit(
            EsubSOFIInsuredMedicalDoctorIntent.Init(esub, form)
        )
    }
}
