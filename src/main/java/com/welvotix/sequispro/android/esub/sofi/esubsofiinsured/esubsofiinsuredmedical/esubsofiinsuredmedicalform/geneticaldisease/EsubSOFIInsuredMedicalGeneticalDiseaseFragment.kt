/*
 * Shows the hereditary-disease section of an insured person's medical form as a vertical list of
 * field views, driven by a view model that takes intents and emits lists of states. onCreate reads
 * the record and form type from the arguments. onViewCreated wires the list and subscribes to the
 * state stream, then submits Init, so the renderer is attached before Init is handled. SubmitField
 * states replace the stored field list, and each field edit sends that whole list back with the
 * changed id. Verification events from the activity-scoped view model go to
 * GeneticalDiseaseCallback, and a Verified state posts the record back to it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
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
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubSOFIInsuredMedicalGeneticalDiseaseFragment : BaseFragment() {

    /**
     * Set only in onCreate from the arguments; while either this or formType is null, field edits,
     * Init and the screen-view event are all skipped.
     */
    internal var esubSOFI: EsubSOFI? = null
    internal var formType: EsubSOFIInsuredFormType? = null

    private var binding: ViewholderEsubMedicalFormBinding? = null

    private val itemVM: EsubSOFIInsuredMedicalFormItemViewModel by activityViewModels()
    internal val vm: EsubSOFIInsuredMedicalGeneticalDiseaseViewModel by inject()

    /**
     * Holds the full list from the last SubmitField state, disabled fields included, so each edit
     * sends the complete form and not only the rows the adapter shows.
     */
    internal var fieldViewParams: List<FieldViewParam> = emptyList()

    private val usecase: EsubSOFIUsecase by inject()

    /**
     * Built when the fragment is constructed, sharing the base class's disposables.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            // Edits that arrive before both arguments are known are dropped.
            val esubSOFI = esubSOFI ?: return
            val formType = formType ?: return

            vm.submit(
                EsubSOFIInsuredMedicalGeneticalDiseaseIntent.OnFieldContentChange(
                    esubSOFI,
                    formType,
                    fieldViewParams,
                    changedFieldId,
                ),
            )
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read under the key "parcel_data"; if the arguments or the parcel are missing, both
        // fields stay null.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")
            ?.let { data ->
                esubSOFI = data.esubSOFI
                formType = data.esubSOFIInsuredFormType
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        // The binding is non-null only between here and onDestroyView, which is the window where
        // the !! uses in this class hold.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // getEsubForForm runs only when both arguments are present; a null result from it also
        // skips tracking.
        val esub = esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                usecase.getEsubForForm(
                    esubSOFI,
                    formType,
                )
            }
        }
        if (esub != null) {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-hereditary_disease",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType.orEmpty()),
                    TrackerParamKey.PLAN_CODE to (esub.planCode.orEmpty()),
                ),
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the fragment does not keep the destroyed view; any binding!!
        // after this point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new GeneticalDiseaseCallback, given this fragment and 0, is built for each event and
        // invoked with its value; tying it to viewLifecycleOwner stops delivery once the view is
        // gone.
        itemVM.verifiedEvent.observe(viewLifecycleOwner) { GeneticalDiseaseCallback(this, 0)(it) }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = fieldAdapter
            // Three transparent decorations are applied: 16 between items, plus 8 at the start and
            // 8 at the end of the list.
            addItemDecoration(
                DividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    16,
                    R.color.app_transparent,
                ),
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    8,
                    R.color.app_transparent,
                ),
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    8,
                    R.color.app_transparent,
                ),
            )
        }

        // Each emission is a list of states rendered in order, and showLoading runs for every
        // state, so [Loading, SubmitField] shows the loader and then hides it.
        disposables.add(
            vm.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states ->
                    (states as List<*>).forEach { state ->
                        Timber.d("render ${state?.javaClass?.simpleName}")
                        showLoading(state is EsubSOFIInsuredMedicalGeneticalDiseaseState.Loading)
                        when (state) {
                            is EsubSOFIInsuredMedicalGeneticalDiseaseState.Error -> {
                                showDefaultSnackBar(state.error)
                            }
                            is EsubSOFIInsuredMedicalGeneticalDiseaseState.SubmitField -> {
                                // Only enabled fields reach the adapter; with 5 fields of which 2
                                // are disabled, 3 rows show while fieldViewParams keeps all 5.
                                fieldViewParams = state.listFieldViewParam as List<FieldViewParam>
                                fieldAdapter.submitList(
                                    fieldViewParams.filter { it.isEnabled },
                                )
                            }
                            is EsubSOFIInsuredMedicalGeneticalDiseaseState.Verified -> {
                                // postValue hands the verified record to observers of the shared
                                // activity view model on the main thread.
                                itemVM.verifiedResult.postValue(state.esubSOFI)
                            }
                            else -> {
                            }
                        }
                    }
                }) { throwable ->
                    showDefaultSnackBar(StringUtil.getErrorMessage(throwable as Throwable))
                },
        )

        // Init is submitted only after the subscription above exists, and only when both arguments
        // were read.
        val esubSOFI = esubSOFI ?: return
        val formType = formType ?: return
        vm.submit(EsubSOFIInsuredMedicalGeneticalDiseaseIntent.Init(esubSOFI, formType))
    }
}
