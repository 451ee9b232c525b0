/*
 * Shows one medical-history form screen as a list of fields, driven by a view model that receives
 * intents and sends back states. The submission and form type read from the fragment arguments
 * must both be present, or the screen sends no intents and logs no screen view. Once the view
 * exists, the fragment subscribes to the view model's states and only then dispatches Init. Each
 * field edit is sent back with the full last field list. A Verified state passes the updated
 * submission to an activity-scoped view model, so other screens in the same activity can read it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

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

class EsubSOFIInsuredMedicalCancerBrainDiseaseFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions hold only while
     * the view exists.
     */
    var viewBinding: ViewholderEsubMedicalFormBinding? = null

    var esubSOFI: EsubSOFI? = null
    var esubSOFIInsuredFormType: EsubSOFIInsuredFormType? = null

    private val itemViewModel: EsubSOFIInsuredMedicalFormItemViewModel by activityViewModels()

    /**
     * Koin resolves the view model lazily, on the first read of viewModel rather than when the
     * fragment is built.
     */
    val viewModelLazy = inject<EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel>()
    private val viewModel get() = viewModelLazy.value

    /**
     * Keeps every field from the last SubmitField, disabled ones included, because edits send this
     * whole list back while the adapter shows only the enabled subset.
     */
    var submittedFieldViewParams = listOf<FieldViewParam>()

    private val esubSOFIUsecase: EsubSOFIUsecase by inject()

    /* forwards field content changes to the view model */
    private val fieldAdapter: FieldAdapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
            // Edits arriving before the arguments have supplied both values are dropped, not
            // queued.
            override fun onValueChanged(fieldId: Int, value: Any?) {
                val esubSOFI = esubSOFI
                val esubSOFIInsuredFormType = esubSOFIInsuredFormType
                if (esubSOFI == null || esubSOFIInsuredFormType == null) return
                viewModel.dispatch(
                    EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.OnFieldContentChange(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = esubSOFIInsuredFormType,
                        lastListFieldViewParam = submittedFieldViewParams,
                        changedFieldId = fieldId
                    )
                )
            }
        }
    )

    /**
     * If the arguments or the "parcel_data" entry are missing, both fields stay null, which later
     * stops Init, tracking and edit handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            val data = it.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")
            if (data != null) {
                esubSOFI = data.esubSOFI
                esubSOFIInsuredFormType = data.esubSOFIInsuredFormType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    /**
     * Dropping the binding when the view is destroyed keeps the fragment from holding a dead view
     * tree; the fragment itself may outlive it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * A screen view is logged on every resume, but only when the use case returns a submission for
     * this form; a missing form type or plan code is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esubSOFI?.also { esubSOFI ->
            esubSOFIInsuredFormType?.also { esubSOFIInsuredFormType ->
                esubSOFIUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)?.also { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW, mapOf(
                            Pair(TrackerParamKey.SCREENNAME, "sales_spaj-medical_history-hereditary_disease"),
                            Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                            Pair(TrackerParamKey.SCREENSUBCATEGORY, "medical_history"),
                            Pair(TrackerParamKey.SPAJ_FORM_TYPE, esub.spajFormType.orEmpty()),
                            Pair(TrackerParamKey.PLAN_CODE, esub.planCode.orEmpty())
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value from the activity-scoped verifiedEvent is passed to a
        // CancerBrainDiseaseCallback built with this fragment and 0, observed only while the view
        // is alive.
        itemViewModel.verifiedEvent.observe(viewLifecycleOwner) { CancerBrainDiseaseCallback(this, 0).invoke(it) }

        val binding = viewBinding!!
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            // Three decorations are layered: one full divider and two thinner dividers, inset 48
            // at the start and 48 at the end respectively.
            addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 16,
                    color = R.color.basementBackground
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 8,
                    color = R.color.basementBackground,
                    startOffset = 48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    thickness = 8,
                    color = R.color.basementBackground,
                    endOffset = 48
                )
            )
        }

        // States are handled on the main thread, and the subscription is added to disposables so
        // it is released together with the fragment's other subscriptions.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                listOf(states).forEach { state -> // the view model emits its states one by one
                    Timber.d("render ${state?.javaClass?.simpleName}")

                    // This runs for every state, so any state other than Loading hides the loading
                    // indicator.
                    showLoading(state is EsubSOFIInsuredMedicalCancerBrainDiseaseState.Loading)

                    when (state) {
                        is EsubSOFIInsuredMedicalCancerBrainDiseaseState.Error -> {
                            showDefaultSnackBar(state.error)
                        }

                        is EsubSOFIInsuredMedicalCancerBrainDiseaseState.Verified -> {
                            // Sends the verified submission to the activity-scoped view model for
                            // whichever screen observes verifiedResult.
                            itemViewModel.verifiedResult.value = state.esubSOFI
                        }

                        is EsubSOFIInsuredMedicalCancerBrainDiseaseState.SubmitField -> {
                            submittedFieldViewParams = state.listFieldViews
                            // For example, if 5 fields arrive and 2 are disabled, the adapter
                            // shows 3, while submittedFieldViewParams keeps all 5.
                            fieldAdapter.submitList(submittedFieldViewParams.filter { it.isEnabled })
                        }

                        else -> Unit
                    }
                }

            }, {
                // A stream error ends this subscription; the message is shown, but nothing here
                // subscribes again.
                showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
            })
            .apply { disposables.add(this) }

        // Init is dispatched only after the state subscription exists, so the states it causes
        // reach the render block above.
        esubSOFI?.also { esubSOFI ->
            esubSOFIInsuredFormType?.also { esubSOFIInsuredFormType ->
                viewModel.dispatch(
                    EsubSOFIInsuredMedicalCancerBrainDiseaseIntent.Init(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = esubSOFIInsuredFormType
                    )
                )
            }
        }
    }
}
