/*
 * Shows the accident part of the insured's medical form as a list of fields and sends the user's
 * edits to an accident view model in an intent and state loop. onCreate reads the EsubSOFI and
 * form type from the "parcel_data" argument. onViewCreated subscribes to the view model's state
 * batches and then dispatches Init. Each field edit reported by the adapter dispatches
 * OnFieldContentChange with the last full field list. A Verified state is written into the
 * activity-scoped form view model's verifiedResult, while that model's verifiedEvent triggers
 * EsubSOFIInsuredMedicalAccidentContinueAction for this fragment.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.activityViewModels
import org.koin.android.ext.android.inject
import timber.log.Timber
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

class EsubSOFIInsuredMedicalAccidentFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` reads are only valid while the
     * view exists.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Both are filled only from the fragment arguments in onCreate. If either is null, Init,
     * field-change dispatches and screen-view tracking are all skipped without any error.
     */
    @JvmField var esubSOFI: EsubSOFI? = null
    @JvmField var formType: EsubSOFIInsuredFormType? = null
    /**
     * Scoped to the activity, so any fragment using activityViewModels under the same activity
     * gets this same instance for verifiedEvent and verifiedResult.
     */
    private val formViewModelLazy = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    @JvmField val accidentViewModelLazy =
        inject<EsubSOFIInsuredMedicalAccidentViewModel>()
    /**
     * Holds the whole list from the last SubmitField state, disabled fields included, even though
     * the adapter only shows enabled ones. It is sent back whole so the view model sees every
     * field.
     */
    @JvmField var fieldViewParams: List<FieldViewParam> = listOf()
    private val usecaseLazy = inject<EsubSOFIUsecase>()
    private val fieldAdapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                // A field edit before the arguments are read, or with missing arguments, is
                // dropped here.
                val esubSOFILocal = esubSOFI ?: return
                val formTypeLocal = formType ?: return
                accidentViewModelLazy.value.dispatch(
                    EsubSOFIInsuredMedicalAccidentIntent.OnFieldContentChange(
                        esubSOFI = esubSOFILocal,
                        esubSOFIInsuredFormType = formTypeLocal,
                        lastListFieldViewParam = fieldViewParams,
                        changedFieldId = changedFieldId
                    )
                )
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The key must match the one the creator of this fragment used, or both fields stay
            // null.
            getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")?.also {
                esubSOFI = it.esubSOFI
                formType = it.esubSOFIInsuredFormType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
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
        esubSOFI?.also { esubSOFILocal ->
            formType?.also { formTypeLocal ->
                val esub = usecaseLazy.value.getEsubForForm(esubSOFILocal, formTypeLocal) ?: return

                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-accident",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                        TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                        TrackerParamKey.PLAN_CODE to (esub.planCode.orEmpty())
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val action = EsubSOFIInsuredMedicalAccidentContinueAction(this)
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // and is attached again with the next view.
        formViewModelLazy.value.verifiedEvent.observe(viewLifecycleOwner) { action.invoke(it) }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(DividerItem(requireContext(), 1, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
            addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
        }

        // The subscription is set up before the Init dispatch below, so this subscriber is already
        // attached when Init is handled. After the error callback runs, the stream has terminated
        // and no later states are rendered.
        disposables.add(
            accidentViewModelLazy.value.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { states: List<EsubSOFIInsuredMedicalAccidentState> ->
                        for (state in states) {
                            Timber.d("render ${state::class.java.simpleName}")
                            // This runs for each state in the batch, so the last state decides
                            // whether loading stays shown. For example, [Loading, SubmitField]
                            // ends with loading hidden.
                            showLoading(show = state is EsubSOFIInsuredMedicalAccidentState.Loading)

                            when (state) {
                                is EsubSOFIInsuredMedicalAccidentState.Loading -> {
                                    // no need to do anything
                                }

                                is EsubSOFIInsuredMedicalAccidentState.Error -> {
                                    showDefaultSnackBar(message = state.error)
                                }

                                is EsubSOFIInsuredMedicalAccidentState.SubmitField -> {
                                    // The unfiltered list is stored before filtering, so later
                                    // OnFieldContentChange intents still carry the disabled
                                    // fields.
                                    fieldViewParams = state.listFieldViewParam
                                    fieldAdapter.submitList(state.listFieldViewParam.filter { fvp -> fvp.isEnabled })
                                }

                                is EsubSOFIInsuredMedicalAccidentState.Verified -> {
                                    // Hands the verified form to the shared activity view model
                                    // instead of acting on it here.
                                    formViewModelLazy.value.verifiedResult.value = state.esubSOFI
                                }
                            }
                        }
                    },
                    { throwable: Throwable ->
                        showDefaultSnackBar(
                            message = StringUtil.getErrorMessage(throwable)
                        )
                    }
                )
        )

        // Runs on every view creation, including a return from the back stack, so the form is
        // initialised again each time.
        esubSOFI?.also { esubSOFILocal ->
            formType?.also { formTypeLocal ->
                accidentViewModelLazy.value.dispatch(
                    EsubSOFIInsuredMedicalAccidentIntent.Init(
                        esubSOFI = esubSOFILocal,
                        esubSOFIInsuredFormType = formTypeLocal
                    )
                )
            }
        }
    }
}
