/*
 * Shows the high-risk-activity section of an insured's medical form as a list of fields, driven by
 * a view model that takes intents and emits states. The form data and form type come from the
 * "parcel_data" argument in onCreate; if either is missing, no Init is sent, field edits are
 * dropped and no screen view is tracked. onViewCreated sets up the state subscription before
 * submitting Init, so the renderer is already listening when Init is handled. Each field edit
 * sends the last full field list back to the view model, and its SubmitField state replaces that
 * list and the adapter's contents. A Verified state is passed on to the activity-scoped item view
 * model shared with the enclosing form.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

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
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

internal class EsubSOFIInsuredMedicalHighRiskActivityFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so its verified event and verified result are shared with the
     * enclosing medical form rather than owned by this fragment.
     */
    private val itemViewModel by activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    val viewModel by inject<EsubSOFIInsuredMedicalHighRiskActivityViewModel>()
    private val usecase by inject<EsubSOFIUsecase>()
    /**
     * Set only from the fragment arguments in onCreate; while it is null the fragment sends no
     * intents and tracks nothing.
     */
    var esubSOFI: EsubSOFI? = null
    var esubSOFIInsuredFormType: EsubSOFIInsuredFormType? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the non-null assertions below depend
     * on that window.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Built when the fragment is constructed, so the callback reads esubSOFI,
     * esubSOFIInsuredFormType and fieldParams at the moment of each edit, not at creation.
     */
    private val fieldAdapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                val esubSofi = esubSOFI ?: return
                val formType = esubSOFIInsuredFormType ?: return
                // Sends the whole stored list, disabled fields included, even though the adapter
                // shows only the enabled ones.
                viewModel.submit(
                    EsubSOFIInsuredMedicalHighRiskActivityIntent.OnFieldContentChange(
                        esubSofi,
                        formType,
                        fieldParams,
                        changedFieldId,
                    )
                )
            }
        }
    )

    /**
     * Holds the last full list from a SubmitField state; it starts empty, so an edit before the
     * first SubmitField sends an empty list.
     */
    var fieldParams = listOf<FieldViewParam>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments or no parcel under that key, both form fields stay null.
        arguments?.let {
            val fragmentData =
                it.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data") ?: return@let

            esubSOFI = fragmentData.esubSOFI
            esubSOFIInsuredFormType = fragmentData.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops view references so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        val esubSofi = esubSOFI ?: return
        val formType = esubSOFIInsuredFormType ?: return

        // A null result from the use case skips the screen-view event entirely.
        val esub = usecase.getEsubForForm(esubSofi, formType) ?: return

        // Null form type or plan code values are sent as empty strings rather than leaving the
        // keys out.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-sport_extreme",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        itemViewModel.verifiedEvent.observe(viewLifecycleOwner) { HighRiskActivityCallback(this, 0)(it) }

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            fieldAdapter.also { adapter = it }
            // All three decorations share one colour; the plain divider is 16 thick, and the start
            // and end offset dividers are 8 each.
            addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    color = R.color.divider_background_1,
                    thickness = 16,
                    orientation = 1,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    color = R.color.divider_background_1,
                    thickness = 8,
                    orientation = 1,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    color = R.color.divider_background_1,
                    thickness = 8,
                    orientation = 1,
                )
            )
        }

        // The subscription is added to disposables so it can be cleared with the fragment's other
        // subscriptions.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    list.let { state -> // the view model emits its states one by one
                        Timber.d("render ${state?.javaClass?.simpleName}")

                        // Loading is shown only for the Loading state; every other state,
                        // including Error, hides it.
                        showLoading(state is EsubSOFIInsuredMedicalHighRiskActivityState.Loading)

                        when (state) {
                            is EsubSOFIInsuredMedicalHighRiskActivityState.Error -> {
                                showDefaultSnackBar(state.error)
                            }
                            is EsubSOFIInsuredMedicalHighRiskActivityState.SubmitField -> {
                                // Keeps the full list but gives the adapter only enabled fields;
                                // for example, five fields with two disabled leave fieldParams at
                                // five and show three rows.
                                fieldParams = state.listFieldViewParam
                                fieldAdapter.submitList(fieldParams.filter { it.isEnabled })
                            }
                            is EsubSOFIInsuredMedicalHighRiskActivityState.Verified -> {
                                // Setting this value hands the verified form data back to whatever
                                // observes the shared item view model.
                                itemViewModel.verifiedResult.value = state.esubSOFI
                            }
                            else -> {}
                        }
                    }
                },
                { showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable)) },
            )
            .also { disposables.add(it) }

        // Init is submitted only when both values were read from the arguments.
        val esubSofi = esubSOFI ?: return
        val formType = esubSOFIInsuredFormType ?: return

        viewModel.submit(
            EsubSOFIInsuredMedicalHighRiskActivityIntent.Init(
                esubSofi,
                formType,
            )
        )
    }
}
