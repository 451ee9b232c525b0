/*
 * Shows the HIV/AIDS medical form as a list of fields and connects it to two view models. onCreate
 * reads esubSOFI and formType from the arguments. onViewCreated listens for verified events from
 * the activity-shared item view model and turns them into ClickSave, renders the states from the
 * HIV/AIDS view model, and then sends Init. Field edits send OnFieldContentChange. esubSOFI,
 * formType and currentFields are shared between these paths, and no intent is sent while esubSOFI
 * or formType is null.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsState.Error
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsState.Loading
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsState.SubmitField
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsState.Verified
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

import timber.log.Timber

class EsubSOFIInsuredMedicalHivAidsFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity get the same instance.
     * verifiedEvent arrives through it, and verifiedResult is sent back out through it.
     */
    private val itemViewModelLazy: Lazy<EsubSOFIInsuredMedicalFormItemViewModel> =
        activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null
    val hivAidsViewModelLazy: Lazy<EsubSOFIInsuredMedicalHivAidsViewModel> = inject()
    /**
     * Holds the full list from the last SubmitField, disabled fields included. The adapter shows
     * only the enabled ones, while every intent carries this full list.
     */
    @JvmField var currentFields: List<FieldViewParam> = listOf()

    private val fieldAdapter =
        FieldAdapter(
            disposables,
            object : FieldViewParamCallback {
                // Sends only the changed fieldId together with currentFields. The change is
                // dropped if esubSOFI or formType is still null.
                override fun onValueChanged(fieldId: Int, value: Any?) {
                    val esubSOFI = esubSOFI
                    if (esubSOFI != null) {
                        val formType = formType
                        if (formType != null) {
                            hivAidsViewModelLazy.value.handleIntent(
                                EsubSOFIInsuredMedicalHivAidsIntent.OnFieldContentChange(
                                    esubSOFI,
                                    formType,
                                    currentFields,
                                    fieldId
                                )
                            )
                        }
                    }
                }
            }
        )

    /**
     * Set from the arguments, then replaced by every verified event.
     */
    @JvmField var esubSOFI: EsubSOFI? = null
    @JvmField var formType: EsubSOFIInsuredFormType? = null
    private val usecaseLazy: Lazy<EsubSOFIUsecase> = inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments or the parcel are missing, both fields stay null. Init, tracking and
        // every intent are then skipped.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData?>("parcel_data")?.let {
            esubSOFI = it.esubSOFI
            formType = it.esubSOFIInsuredFormType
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
        // Cleared so the fragment keeps no binding to a destroyed view. It is rebuilt in the next
        // onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and logs a screen view only when both arguments are set and
        // getEsubForForm finds an esub. A null spajFormType or planCode is sent as an empty
        // string.
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                val esub = usecaseLazy.value.getEsubForForm(esubSOFI, formType)
                if (esub != null) {
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                            TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-hiv",
                            TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                            TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                            TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                            TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again on the next onViewCreated.
        itemViewModelLazy.value.verifiedEvent.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    val data = it
                    val esubSOFI = data.esubSOFI
                    // This runs for every non-null event, even one for another form type, so later
                    // field edits use the newest EsubSOFI. For example, a HIGH_RISH_ACTIVITY event
                    // updates esubSOFI here but sends no ClickSave.
                    this.esubSOFI = esubSOFI

                    if (data.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.HIV_AIDS && esubSOFI != null) {
                        val formType = formType
                        if (formType != null) {
                            hivAidsViewModelLazy.value.handleIntent(
                                EsubSOFIInsuredMedicalHivAidsIntent.ClickSave(
                                    esubSOFI,
                                    formType,
                                    currentFields
                                )
                            )
                        }
                    }
                }
            }
        )

        // Requires onCreateView to have run first, which the fragment lifecycle ensures before
        // onViewCreated.
        val binding = binding!!
        val rv = binding.recyclerView
        rv.layoutManager =
            LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        rv.adapter = fieldAdapter
        rv.addItemDecoration(
            DividerItem(
                requireContext(),
                RecyclerView.VERTICAL,
                16,
                R.color.colorDivider
            )
        )
        rv.addItemDecoration(
            StartOffsetDividerItem(
                requireContext(),
                RecyclerView.VERTICAL,
                8,
                R.color.colorDivider
            )
        )
        rv.addItemDecoration(
            EndOffsetDividerItem(
                requireContext(),
                RecyclerView.VERTICAL,
                8,
                R.color.colorDivider
            )
        )

        // The subscription is made before Init is sent below, so the states emitted for Init can
        // be observed. observeOn moves rendering and the setValue call onto the main thread.
        hivAidsViewModelLazy.value
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.let { // the view model emits its states one by one
                        Timber.d("render ${it::class.java.simpleName}")

                        // showLoading(false) is called for every non-Loading state, so any other
                        // state hides the loading indicator.
                        val isShowLoading = it is Loading
                        showLoading(isShowLoading)

                        if (it is Error) {
                            showDefaultSnackBar(it.error)
                        } else if (it is SubmitField) {
                            // For example, 5 fields with 2 disabled show 3 rows, but currentFields
                            // keeps all 5 for later intents.
                            currentFields = it.listFieldViewParam
                            fieldAdapter.submitList(currentFields.filter { it.isEnabled })
                        } else if (it is Verified) {
                            // Passes the verified EsubSOFI back to the shared item view model,
                            // where the activity or sibling fragments can read it.
                            itemViewModelLazy.value.verifiedResult.setValue(it.esubSOFI)
                        }
                    }
                },
                {
                    // By Rx rules, an error ends this subscription, so no further states are
                    // rendered until the view is created again.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                }
            )
            .apply {
                // Added to the same disposables the adapter uses, so this subscription is disposed
                // together with them.
                disposables.add(this)
            }

        // The inner it is formType, which is why esubSOFI is read from the field with !! and not
        // from the outer lambda.
        esubSOFI?.let {
            formType?.let {
                hivAidsViewModelLazy.value.handleIntent(
                    EsubSOFIInsuredMedicalHivAidsIntent.Init(
                        esubSOFI!!,
                        it
                    )
                )
            }
        }
    }
}
