/*
 * Shows the diagnosed-disease medical form as a RecyclerView of fields and drives it through an
 * MVI loop with EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel. onCreate must first unpack the
 * form data from the arguments, because onResume, onViewCreated and the field callback all return
 * early while esubSOFI or the form type is null. onViewCreated subscribes to the view model's
 * states before it submits Init. Each later field edit is sent back as OnFieldContentChange,
 * carrying the last rendered list. A Verified state is handed to the activity-scoped item view
 * model, which is how the result leaves this fragment.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import timber.log.Timber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

class EsubSOFIInsuredMedicalDiagnoseDiseaseFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so verifiedEvent and verifiedResult are shared with anything
     * else in that activity that asks for the same view model.
     */
    internal val itemViewModelDelegate = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    val diagnoseViewModelLazy: Lazy<EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel> = inject()

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! in onViewCreated relies
     * on that order.
     */
    var binding: ViewholderEsubMedicalFormBinding? = null

    val usecaseLazy: Lazy<EsubSOFIUsecase> = inject()

    var esubSOFI: EsubSOFI? = null
    var esubSOFIInsuredFormType: EsubSOFIInsuredFormType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or parcel leaves both fields null, which quietly turns off init,
        // tracking and edit handling below.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")?.let {
            this.esubSOFI = it.esubSOFI
            this.esubSOFIInsuredFormType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sends a screen-view event every time the fragment resumes, not only the first time. Nothing
     * is tracked if the form data is missing or getEsubForForm returns null.
     */
    override fun onResume() {
        super.onResume()

        val esubSOFI = esubSOFI ?: return
        val esubSOFIInsuredFormType = esubSOFIInsuredFormType ?: return

        val esub = usecaseLazy.value.getEsubForForm(
            esubSOFI,
            esubSOFIInsuredFormType,
        ) ?: return


        // A null form type or plan code is sent as an empty string, so the event is still sent.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-critical_illness",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty(),
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityViewModel = itemViewModelDelegate.value
        // Tied to viewLifecycleOwner so the observer stops with this view; each emitted value is
        // passed to a fresh DiagnoseDiseaseFunction built for this fragment.
        activityViewModel.verifiedEvent.observe(viewLifecycleOwner) { DiagnoseDiseaseFunction(this, 0)(it) }

        binding!!.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(
                DividerItem(requireContext(), RecyclerView.VERTICAL, 16, 2131100339)
            )
            addItemDecoration(
                StartOffsetDividerItem(requireContext(), RecyclerView.VERTICAL, 8, 2131100339, 48)
            )
            addItemDecoration(
                EndOffsetDividerItem(requireContext(), RecyclerView.VERTICAL, 8, 2131100339, 48)
            )
        }

        // A new subscription is opened on every onViewCreated, so a recreated view gets its own
        // subscription and its own Init below. An error ends the subscription after the snack bar,
        // and no further states render until the view is recreated.
        val disposable = diagnoseViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    list.let { state ->
                        Timber.d("render ${state.javaClass.simpleName}")
                        // Called for every state, so any state other than Loading also hides the
                        // loader.
                        showLoading(state is EsubSOFIInsuredMedicalDiagnoseDiseaseState.Loading)

                        when (state) {
                            is EsubSOFIInsuredMedicalDiagnoseDiseaseState.Error -> {
                                showDefaultSnackBar(state.error)
                            }

                            is EsubSOFIInsuredMedicalDiagnoseDiseaseState.SubmitField -> {
                                // The full list, disabled fields included, is kept for the next
                                // OnFieldContentChange, while the adapter gets only the enabled
                                // ones. For example, five params with two disabled show three rows
                                // but send all five back.
                                fieldViewParams = state.listFieldViewParam
                                fieldAdapter.submitList(
                                    fieldViewParams
                                        .filter {
                                            it.isEnabled
                                        }
                                )
                            }

                            is EsubSOFIInsuredMedicalDiagnoseDiseaseState.Verified -> {
                                // LiveData values must be set on the main thread, which the
                                // observeOn above guarantees.
                                activityViewModel.verifiedResult.value = state.esubSOFI
                            }

                            else -> Unit
                        }
                    }
                },
                { error ->
                    showDefaultSnackBar(StringUtil.getErrorMessage(error as Throwable))
                }
            )
        disposables.add(disposable)

        // Without form data no Init is sent, so the list stays empty.
        val esubSOFI = esubSOFI ?: return
        val esubSOFIInsuredFormType = esubSOFIInsuredFormType ?: return
        diagnoseViewModelLazy.value.submit(
            EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.Init(
                esubSOFI = esubSOFI,
                esubSOFIInsuredFormType = esubSOFIInsuredFormType,
            )
        )
    }

    /**
     * Replaced only by SubmitField states; until the first one arrives, edits send an empty list.
     */
    var fieldViewParams = emptyList<FieldViewParam>()

    /**
     * Built at construction, before onCreate runs, so the callback reads esubSOFI, the form type
     * and fieldViewParams at the moment a value changes instead of capturing them here.
     */
    val fieldAdapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            // The new value itself is not forwarded; only the field id and the last full list go
            // into the intent.
            override fun onValueChanged(fieldId: Int, value: Any?) {
                val esubSOFI = esubSOFI ?: return
                val esubSOFIInsuredFormType = esubSOFIInsuredFormType ?: return
                diagnoseViewModelLazy.value.submit(
                    EsubSOFIInsuredMedicalDiagnoseDiseaseIntent.OnFieldContentChange(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = esubSOFIInsuredFormType,
                        lastListFieldViewParam = fieldViewParams,
                        changedFieldId = fieldId,
                    )
                )
            }
        }
    )
}
