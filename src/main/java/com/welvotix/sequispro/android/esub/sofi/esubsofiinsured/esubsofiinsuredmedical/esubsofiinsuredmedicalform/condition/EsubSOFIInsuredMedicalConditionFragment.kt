/*
 * Shows the condition medical-form fields in a RecyclerView, driven by an intent-and-state view
 * model. onCreate reads the SOFI and form type from the "parcel_data" argument. onViewCreated sets
 * up the list, subscribes to view model states and observes the activity-scoped form item view
 * model's verifiedEvent, then dispatches Init. Each field edit is sent as an OnFieldContentChange
 * carrying the latest full field list, and each SubmitField state replaces that list. A Verified
 * state writes the SOFI into the shared verifiedResult, and onResume logs a screen view whenever
 * an Esub exists for the form.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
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

class EsubSOFIInsuredMedicalConditionFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Set in onCreate from the arguments; while this or sofi is null, Init, field-change intents
     * and screen tracking are all skipped.
     */
    @JvmField var formType: EsubSOFIInsuredFormType? = null
    @JvmField var sofi: EsubSOFI? = null
    /**
     * activityViewModels returns the instance scoped to the host activity, so verifiedEvent and
     * verifiedResult are shared with other fragments of that activity.
     */
    internal val formItemViewModelDelegate = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    @JvmField val conditionViewModelLazy = inject<EsubSOFIInsuredMedicalConditionViewModel>()
    /**
     * Holds every field from the last SubmitField state, including disabled ones, and the whole
     * list goes with each change intent even though the adapter shows only the enabled subset.
     */
    @JvmField var fields: List<FieldViewParam> = emptyList()
    val usecaseLazy = inject<EsubSOFIUsecase>()
    val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        // Edits made before sofi and formType are known are dropped without dispatching.
        override fun onValueChanged(fieldId: Int, value: Any?) {
            val esubSOFI = sofi
            if (esubSOFI != null) {
                val esubSOFIInsuredFormType = formType
                if (esubSOFIInsuredFormType != null) {
                    conditionViewModelLazy.value.dispatch(EsubSOFIInsuredMedicalConditionIntent.OnFieldContentChange(esubSOFI, esubSOFIInsuredFormType, fields, fieldId))
                }
            }
        }
    })

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = arguments
        if (arguments != null) {
            // If the argument or this key is missing, sofi and formType keep their previous
            // values, which start as null.
            val esubSOFIInsuredMedicalFragmentParcelData = arguments.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")
            if (esubSOFIInsuredMedicalFragmentParcelData != null) {
                this.sofi = esubSOFIInsuredMedicalFragmentParcelData.esubSOFI
                this.formType = esubSOFIInsuredMedicalFragmentParcelData.esubSOFIInsuredFormType
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val viewBinding = ViewholderEsubMedicalFormBinding.inflate(layoutInflater, viewGroup, false)
        this.binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment itself lives on.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        val eSubSofi = this.sofi
        if (eSubSofi != null) {
            val esubSOFIInsuredFormType = this.formType
            if (esubSOFIInsuredFormType != null) {
                // No screen-view event is sent when no Esub is found for this SOFI and form type.
                val esub: Esub? = usecaseLazy.value.getEsubForForm(eSubSofi, esubSOFIInsuredFormType)
                if (esub != null) {
                    val tracker: TrackerUsecase = trackerUsecase
                    // Null values are sent as empty strings; for example, an Esub with no plan
                    // code reports PLAN_CODE as "".
                    val spajFormType = esub.spajFormType ?: ""
                    val planCode = esub.planCode ?: ""
                    val mapOf = mapOf(
                        Pair(TrackerParamKey.SCREENNAME, "sales_spaj-medical_history-mcu"),
                        Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                        Pair(TrackerParamKey.SCREENSUBCATEGORY, "medical_history"),
                        Pair(TrackerParamKey.SPAJ_FORM_TYPE, spajFormType),
                        Pair(TrackerParamKey.PLAN_CODE, planCode)
                    )
                    tracker.trackEvent(TrackerEvent.SCREENVIEW, mapOf)
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val continueData = formItemViewModelDelegate.value.verifiedEvent
        val lifecycleOwner = viewLifecycleOwner
        val action = EsubSOFIInsuredMedicalConditionContinueAction(this)
        // Observing with viewLifecycleOwner stops delivery after onDestroyView and avoids stacking
        // observers when the view is recreated.
        continueData.observe(lifecycleOwner) { action.invoke(it) }
        // onCreateView runs before onViewCreated and sets binding, so it is non-null here.
        val binding = this.binding!!
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = fieldAdapter
        recyclerView.addItemDecoration(DividerItem(requireContext(), 1, 16, 2131100339))
        recyclerView.addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
        recyclerView.addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
        // Each emission is a list of states rendered in order, and observeOn moves that rendering
        // onto the main thread because it touches views.
        val disposable = conditionViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states as List<*>) {
                    Timber.d("render " + state?.javaClass?.simpleName)
                    // Called for every state, so the last state in a batch decides the spinner:
                    // for the list [Loading, SubmitField], it ends hidden.
                    showLoading(state is EsubSOFIInsuredMedicalConditionState.Loading)
                    when (state) {
                        is EsubSOFIInsuredMedicalConditionState.Error -> showDefaultSnackBar(state.message)
                        is EsubSOFIInsuredMedicalConditionState.SubmitField -> {
                            // The full list is stored before filtering so later change intents see
                            // disabled fields too.
                            fields = state.fields
                            // only visible fields are shown in the list
                            fieldAdapter.submitList(fields.filter { it.isEnabled })
                        }
                        is EsubSOFIInsuredMedicalConditionState.Verified -> formItemViewModelDelegate.value.verifiedResult.value = state.esubSOFI
                        else -> Unit
                    }
                }
            }, { throwable ->
                showDefaultSnackBar(StringUtil.getErrorMessage(throwable as Throwable))
            })
        // Adding the subscription to disposables ties its disposal to when that collection is
        // cleared.
        disposables.add(disposable)
        val esubSOFI = this.sofi
        if (esubSOFI != null) {
            val esubSOFIInsuredFormType = this.formType
            if (esubSOFIInsuredFormType != null) {
                // Init is dispatched only after the state subscription and the continue observer
                // are in place.
                conditionViewModelLazy.value.dispatch(EsubSOFIInsuredMedicalConditionIntent.Init(esubSOFI, esubSOFIInsuredFormType))
            }
        }
    }
}
