/*
 * Renders one insured medical-history form as a RecyclerView of fields and runs it through a view
 * model that emits lists of states. The entity and form type come from the "parcel_data" argument
 * in onCreate. onViewCreated subscribes to the view model and then sends Init. Each edit goes back
 * as OnFieldContentChange together with the full field list from the last SubmitField state. A
 * Verified state passes the entity to the activity-scoped view model, whose verifiedEvent in turn
 * starts the continue handler. onResume logs a screen view.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubSOFIInsuredMedicalPrematureBirthFragment : BaseFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so the fragment keeps no
     * reference to a destroyed view hierarchy.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    @JvmField var esubSOFI: EsubSOFI? = null
    @JvmField var esubSOFIInsuredFormType: EsubSOFIInsuredFormType? = null

    // Shared with the host activity
    private val viewModelLazy: Lazy<EsubSOFIInsuredMedicalFormItemViewModel> = activityViewModels()
    val viewModel: EsubSOFIInsuredMedicalPrematureBirthViewModel by inject()

    /**
     * The complete list from the last SubmitField state, including disabled fields. It is sent
     * back whole on every change, so the view model also sees fields that are not shown.
     */
    @JvmField var fieldViewParams: List<FieldViewParam> = emptyList()

    private val usecase: EsubSOFIUsecase by inject()

    /**
     * Built when the fragment is constructed. The callback reads esubSOFI and the form type only
     * when a value changes, not at construction.
     */
    private val adapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(
                changedFieldId: Int,
                value: Any?
            ) {
                // Copied into locals so the null checks smart-cast the mutable properties. If
                // either value is null, the edit is dropped without notice.
                val currentEsubSOFI = esubSOFI
                val currentEsubSOFIInsuredFormType = esubSOFIInsuredFormType

                if (
                    currentEsubSOFI != null &&
                    currentEsubSOFIInsuredFormType != null
                ) {
                    viewModel.handleIntent(
                        EsubSOFIInsuredMedicalPrematureBirthIntent.OnFieldContentChange(
                            currentEsubSOFI,
                            currentEsubSOFIInsuredFormType,
                            fieldViewParams,
                            changedFieldId
                        )
                    )
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the parcel is missing, both fields stay null. Init, field changes and screen tracking
        // are then all skipped.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")?.let {
            this.esubSOFI = it.esubSOFI
            this.esubSOFIInsuredFormType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = ViewholderEsubMedicalFormBinding.inflate(
            inflater,
            container,
            false
        )
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        val esubSOFI = esubSOFI
        val esubSOFIInsuredFormType = esubSOFIInsuredFormType

        if (
            esubSOFI != null &&
            esubSOFIInsuredFormType != null
        ) {
            // A screen view is logged on every resume, but only when the usecase finds an esub. A
            // null form type or plan code is sent as an empty string.
            val esub = usecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)
            if (esub != null) {
                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-below_2_years",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                        TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                        TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                    )
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A new handler wrapping this fragment is created for each verifiedEvent emission. The
        // observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModelLazy.value.verifiedEvent.observe(viewLifecycleOwner) { EsubSOFIInsuredMedicalPrematureBirthContinueHandler(this).invoke(it) }

        // Non-null here because onCreateView, which runs just before this method, assigns binding.
        val viewBinding = binding!!
        val rv = viewBinding.recyclerView
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        // Three decorations are added to the freshly inflated RecyclerView each time the view is
        // created.
        rv.addItemDecoration(
            DividerItem(
                this.requireContext(),
                1,
                16,
                2131100339
            )
        )
        rv.addItemDecoration(
            StartOffsetDividerItem(
                this.requireContext(),
                1,
                8,
                2131100339,
                48
            )
        )
        rv.addItemDecoration(
            EndOffsetDividerItem(
                this.requireContext(),
                1,
                8,
                2131100339,
                48
            )
        )

        // The subscription is made before Init is sent below, so the states that answer Init
        // already have this observer.
        viewModel
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { states ->
                    (states as List<*>).forEach { state ->
                        Timber.d("render ${state?.javaClass?.simpleName}")

                        // Loading is shown or hidden for each state in turn. For example, a list
                        // [Loading, SubmitField] leaves the loading indicator hidden.
                        showLoading(state is EsubSOFIInsuredMedicalPrematureBirthState.Loading)

                        when (state) {
                            is EsubSOFIInsuredMedicalPrematureBirthState.Error -> showDefaultSnackBar(state.error)

                            is EsubSOFIInsuredMedicalPrematureBirthState.SubmitField -> {
                                // Only enabled fields are displayed. For example, five params with
                                // two disabled show three rows, yet onValueChanged still sends all
                                // five.
                                fieldViewParams = state.listFieldViewParam
                                val visibleFieldViewParams = fieldViewParams.filter { it.isEnabled }
                                adapter.submitList(
                                    visibleFieldViewParams
                                )
                            }

                            is EsubSOFIInsuredMedicalPrematureBirthState.Verified -> {
                                // Hands the verified entity to the view model shared with the host
                                // activity.
                                viewModelLazy
                                    .value
                                    .verifiedResult
                                    .setValue(state.esubSOFI)
                            }

                            else -> {}
                        }
                    }
                },
                {
                    // An error ends the Rx subscription, so no later states are rendered until the
                    // view is created again.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                }
            )
            .also {
                disposables.add(
                    it
                )
            }

        val currentEsubSOFI = esubSOFI
        val currentEsubSOFIInsuredFormType = esubSOFIInsuredFormType
        // Sent every time the view is created, including when the fragment comes back from the
        // back stack. The view model therefore rebuilds the field list each time.
        if (
            currentEsubSOFI != null &&
            currentEsubSOFIInsuredFormType != null
        ) {
            viewModel.handleIntent(
                EsubSOFIInsuredMedicalPrematureBirthIntent.Init(
                    currentEsubSOFI,
                    currentEsubSOFIInsuredFormType
                )
            )
        }
    }
}
