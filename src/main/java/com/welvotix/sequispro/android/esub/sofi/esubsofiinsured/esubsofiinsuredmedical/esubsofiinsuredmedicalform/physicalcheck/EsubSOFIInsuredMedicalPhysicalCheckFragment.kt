/*
 * Shows the physical-exam part of an insured person's medical form as a list of editable fields
 * and passes the user's edits to a view model as intents. The submission and form type come from
 * the fragment arguments in onCreate. Once the view exists, the fragment subscribes to the view
 * model's state stream and then sends Init. Each field edit sends OnFieldContentChange. Every
 * intent carries the full field list kept from the last SubmitField state, including disabled
 * fields the adapter never shows. Verified results go to a view model shared with the activity.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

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
import com.welvotix.sequispro.android.databinding.ViewholderEsubMedicalFormBinding
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

internal class EsubSOFIInsuredMedicalPhysicalCheckFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment and its host share verified events and results.
     */
    private val formViewModelLazy = activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    internal val physicalCheckViewModelLazy = inject<EsubSOFIInsuredMedicalPhysicalCheckViewModel>()
    private val useCaseLazy = inject<EsubSOFIUsecase>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! in onViewCreated depends on
     * being called between those two.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    internal var esubSOFI: EsubSOFI? = null
    internal var esubSOFIInsuredFormType: EsubSOFIInsuredFormType? = null
    /**
     * Holds the whole list from the latest SubmitField state, disabled fields included. It starts
     * empty, so an edit sent before the first state carries an empty list.
     */
    internal var fieldViewParams: List<FieldViewParam> = emptyList()

    /**
     * Each field edit sends the changed field's id along with the current submission, form type
     * and full field list. The edit is dropped silently when either argument value is missing, and
     * the callback's second argument is ignored.
     */
    private val fieldAdapter = FieldAdapter(disposables) { changedFieldId, _ ->
        val eSubSOFI = esubSOFI ?: return@FieldAdapter
        val formType = esubSOFIInsuredFormType ?: return@FieldAdapter
        val intent = EsubSOFIInsuredMedicalPhysicalCheckIntent.OnFieldContentChange(
            esubSOFI = eSubSOFI,
            esubSOFIInsuredFormType = formType,
            lastListFieldViewParam = fieldViewParams,
            changedFieldId = changedFieldId
        )
        physicalCheckViewModelLazy.value.handleIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "parcel_data" argument both fields stay null, and every path that sends an
        // intent or tracks the screen then returns early.
        val parcel = arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")
        if (parcel != null) {
            esubSOFI = parcel.esubSOFI
            esubSOFIInsuredFormType = parcel.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Tracking fires only when both arguments are set and the use case returns a record; any
        // null exits first. A missing spajFormType or planCode is sent as an empty string.
        val esub = useCaseLazy.value.getEsubForForm(
            esubSOFI ?: return,
            esubSOFIInsuredFormType ?: return
        ) ?: return
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-physical_exam",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Continue is clicked in the activity-scoped form view model and handled here through
        // MultilineChangeListener's continue branch.
        formViewModelLazy.value.verifiedEvent.observe(viewLifecycleOwner) {
            MultilineChangeListener(this, 3)(it)
        }
        binding!!.recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = fieldAdapter
            // Each new view comes with a freshly inflated RecyclerView from the new binding, so
            // these decorations are added once per view and do not pile up.
            it.addItemDecoration(DividerItem(requireContext(), 1, 16, 2131100339))
            it.addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
            it.addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
        }
        // The subscription is in place before Init is sent below, and states are observed on the
        // main thread because rendering touches views.
        val disposable = physicalCheckViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                (states as List<EsubSOFIInsuredMedicalPhysicalCheckState>).forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")
                    // Every state in a batch calls showLoading, so the last state decides whether
                    // the indicator stays visible.
                    showLoading(state is EsubSOFIInsuredMedicalPhysicalCheckState.Loading)
                    when (state) {
                        is EsubSOFIInsuredMedicalPhysicalCheckState.SubmitField -> {
                            fieldViewParams = state.listFieldViewParam
                            // The adapter receives only enabled fields while fieldViewParams keeps
                            // them all. With 5 fields of which 2 are disabled, 3 rows appear but
                            // all 5 go back in later intents.
                            fieldAdapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                        }
                        is EsubSOFIInsuredMedicalPhysicalCheckState.Verified -> {
                            // Writing the verified submission to the shared view model hands the
                            // result back to the activity side.
                            formViewModelLazy.value.verifiedResult.value = state.esubSOFI
                        }
                        is EsubSOFIInsuredMedicalPhysicalCheckState.Error -> {
                            showDefaultSnackBar(state.error)
                        }
                        else -> Unit
                    }
                }
            }, {
                // An error ends the Rx subscription after the snackbar, so no further states
                // render for this view.
                showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
            })
        disposables.add(disposable)
        val eSubSOFI = esubSOFI ?: return
        val formType = esubSOFIInsuredFormType ?: return
        physicalCheckViewModelLazy.value.handleIntent(
            EsubSOFIInsuredMedicalPhysicalCheckIntent.Init(
                esubSOFI = eSubSOFI,
                esubSOFIInsuredFormType = formType
            )
        )
    }

    /**
     * Sends ClickSave with the full field list, disabled fields included, and does nothing unless
     * both argument values are set.
     */
    private fun checkout() {
        val eSubSOFI = esubSOFI ?: return
        val formType = esubSOFIInsuredFormType ?: return
        val intent = EsubSOFIInsuredMedicalPhysicalCheckIntent.ClickSave(
            esubSOFI = eSubSOFI,
            esubSOFIInsuredFormType = formType,
            lastListFieldViewParam = fieldViewParams
        )
        physicalCheckViewModelLazy.value.handleIntent(intent)
    }
}
