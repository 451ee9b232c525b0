/*
 * Shows the personal-doctor medical form and keeps it in step with the doctor view model. The Esub
 * read from the arguments drives everything. Without it, no Init is sent, no screen view is
 * tracked and field edits are ignored. Each edit is sent back as an OnFieldContentChange carrying
 * the full last field list. Each SubmitField state replaces that list and refreshes the adapter. A
 * Verified state hands the checked Esub to the activity-scoped form view model as PRIVATE_DOCTOR
 * continue data.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import timber.log.Timber

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.Esub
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
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import org.koin.android.ext.android.inject

class EsubMedicalDoctorFragment: BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the destroyed
     * view is not held.
     */
    var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * Scoped to the host activity, so its navigation and continue events are shared with the rest
     * of the medical form.
     */
    val formViewModel: EsubMedicalFormItemViewModel by
    activityViewModels<EsubMedicalFormItemViewModel>()

    val doctorViewModel: EsubMedicalDoctorViewModel by
    inject()

    var esub: Esub? = null
    /**
     * Holds every field from the last SubmitField, disabled ones included. The adapter only ever
     * receives the enabled subset, and edits must report the whole list.
     */
    var lastFieldViewParams: List<FieldViewParam> = emptyList()

    /**
     * Edits are sent only while esub is non-null, and they carry the list as it stood at the last
     * SubmitField.
     */
    val fieldAdapter: FieldAdapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object: FieldViewParamCallback {
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                esub?.let {
                    doctorViewModel.dispatchIntent(
                        EsubMedicalDoctorIntent.OnFieldContentChange(
                            esub = it,
                            lastListFieldViewParam = lastFieldViewParams,
                            changedFieldId = changedFieldId
                        )
                    )
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            esub= it.getParcelable<Esub>("parcel_data")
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
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, not once per screen. A null form type or plan code is
        // sent as an empty string.
        esub?.run {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-personal_doctor",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (planCode ?: "")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed and is not
        // added twice after recreation.
        formViewModel.navigationEvents.observe(
            viewLifecycleOwner
        ) { EsubMedicalDoctorCallback(this, 8)(it) }
        // Non-null here because onCreateView, which sets it, runs before onViewCreated.
        val binding = binding!!

        with (binding.recyclerView) {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = fieldAdapter
            val itemDecoration = DividerItem(requireContext(), LinearLayout.VERTICAL, 16, R.color.grey)
            addItemDecoration(itemDecoration)
            val startOffsetDecoration = StartOffsetDividerItem(requireContext(), LinearLayout.VERTICAL, 8, R.color.grey, 48)
            addItemDecoration(startOffsetDecoration)
            val endOffsetDecoration = EndOffsetDividerItem(requireContext(), LinearLayout.VERTICAL, 8, R.color.grey, 48)
            addItemDecoration(endOffsetDecoration)
        }

        // Rendering is moved to the main thread because it touches views and the adapter. An error
        // in the stream shows a snackbar, and under RxJava rules no later state arrives on this
        // subscription.
        val disposable: Disposable = doctorViewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (it as EsubMedicalDoctorState).let { state ->
                    Timber.d("render ${state::class.java.simpleName}")
                    // Every non-Loading state hides the loading indicator before its own branch
                    // runs.
                    showLoading(state is EsubMedicalDoctorState.Loading)
                    when(state) {
                        is EsubMedicalDoctorState.Error -> showDefaultSnackBar(state.error)
                        is EsubMedicalDoctorState.SubmitField -> {
                            // For example, with five params of which two are disabled,
                            // lastFieldViewParams keeps all five and the adapter shows three.
                            lastFieldViewParams = state.listFieldViewParam
                            fieldAdapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                        }
                        is EsubMedicalDoctorState.Verified -> {
                            // This is the handoff out of the fragment; the form view model's
                            // consumers react to the new continue data.
                            formViewModel.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.PRIVATE_DOCTOR, state.esub)
                        }
                        else -> Unit
                    }
                }
            }, { showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable)) })
        disposables.add(disposable)

        // Init is dispatched only after the subscription above is in place.
        esub?.let {
            doctorViewModel.dispatchIntent(
                EsubMedicalDoctorIntent.Init(esub = it)
            )
        }

    }

}
