/*
 * Shows one medical-history form as a scrolling list of fields and sends every field edit to a
 * per-screen view model, which answers with new states. `onCreate` reads the submission and form
 * type from the arguments. `onViewCreated` then wires the list, subscribes to the view model's
 * states, and only after that submits `Init`. Each `SubmitField` state replaces `fieldViewParams`
 * and refreshes the adapter. A `Verified` state hands the submission to an activity-scoped view
 * model, and that same shared model's `verifiedEvent` drives the save step.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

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
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.Init
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.OnFieldContentChange
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.Error
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.Loading
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.SubmitField
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.Verified
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubSOFIInsuredMedicalCongenitalDefectsDiseasesFragment : BaseFragment() {

    /**
     * Set only from the arguments in `onCreate`. Every `Init`, field-change submit and tracking
     * call is guarded on both this and `formType`, so if either is null none of them happen.
     */
    @JvmField var esubSofi: EsubSOFI? = null
    @JvmField var formType: EsubSOFIInsuredFormType? = null
    /**
     * Scoped to the activity, so it is shared beyond this fragment. It carries `verifiedEvent`
     * into this screen and `verifiedResult` out of it.
     */
    private val itemViewModelDelegate by activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()

    private var binding: ViewholderEsubMedicalFormBinding? = null
    val viewModel by inject<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel>()
    /**
     * Holds the full list from the latest `SubmitField`, including disabled fields. It is sent
     * back as `lastListFieldViewParam` with every change, so the view model always gets the whole
     * list and not just the rows on screen.
     */
    @JvmField var fieldViewParams = listOf<FieldViewParam>()

    /**
     * Built when the fragment is constructed, using the `disposables` from `BaseFragment`. The
     * callback passes on only the changed field id and ignores its second argument.
     */
    private val fieldAdapter = FieldAdapter(
        disposables,
        FieldViewParamCallback { changedFieldId, _ ->
            esubSofi?.let { esub ->
                formType?.let { formType ->
                    viewModel.submit(
                        OnFieldContentChange(
                            esubSOFI = esub,
                            esubSOFIInsuredFormType = formType,
                            lastListFieldViewParam = fieldViewParams,
                            changedFieldId = changedFieldId
                        )
                    )
                }
            }
        }
    )

    private val esubSofiUsecase by inject<EsubSOFIUsecase>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no parcel under this key, `esubSofi` and `formType` stay
        // null and the screen submits nothing.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")?.let {
            esubSofi = it.esubSOFI
            formType = it.esubSOFIInsuredFormType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here. `onViewCreated`
        // dereferences it with `!!`, which relies on `onCreateView` having run first.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        esubSofi?.let { esub ->
            formType?.let {
                // The inner `esub` shadows the outer one and is the usecase's result for this
                // form. Its `spajFormType` and `planCode` feed the screen-view event, with null
                // values sent as empty strings.
                esubSofiUsecase.getEsubForForm(esub, it)
            }?.let { esub ->
                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-health_condition",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                        TrackerParamKey.SPAJ_FORM_TYPE to esub.spajFormType.orEmpty(),
                        TrackerParamKey.PLAN_CODE to esub.planCode.orEmpty()
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to `viewLifecycleOwner`, so observation stops when the view is destroyed. Each
        // emission creates a new `CongenitalDefectsDiseasesSaveListener` for this fragment.
        itemViewModelDelegate.verifiedEvent.observe(viewLifecycleOwner) {
            CongenitalDefectsDiseasesSaveListener(this).invoke(it)
        }
        binding!!.let {
            it.recyclerView.layoutManager = LinearLayoutManager(it.recyclerView.context)
            it.recyclerView.adapter = fieldAdapter
            // All three decorations stay attached and run in the order they were added.
            it.recyclerView.addItemDecoration(
                DividerItem(requireContext(), 1, 16, R.color.grey_divider)
            )
            it.recyclerView.addItemDecoration(
                StartOffsetDividerItem(requireContext(), 1, 8, R.color.grey_divider, 48)
            )
            it.recyclerView.addItemDecoration(
                EndOffsetDividerItem(requireContext(), 1, 8, R.color.grey_divider, 48)
            )
        }
        // The subscription is added to `disposables`, and rendering is moved to the main thread
        // because it touches views and the snackbar.
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listState ->
                    listOf(listState).forEach { state -> // the view model emits its states one by one
                        Timber.d("render ${state?.javaClass?.simpleName}")
                        // Runs before the `when`, so any state other than `Loading`, including
                        // `Error`, hides the loading indicator.
                        showLoading(state is Loading)
                        when (state) {
                            is Error -> {
                                showDefaultSnackBar(state.error)
                            }
                            is SubmitField -> {
                                // The full list is stored before filtering. For example, with 5
                                // fields of which 2 are disabled, the adapter shows 3 rows while
                                // `fieldViewParams` keeps all 5 for the next
                                // `OnFieldContentChange`.
                                fieldViewParams = state.listFieldViewParam
                                fieldAdapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                            }
                            else -> {
                                if (state is Verified)
                                    // Only `Verified` does anything in this branch: its submission
                                    // is published to the shared view model. Any other state only
                                    // toggles loading.
                                    itemViewModelDelegate.verifiedResult.value = state.esubSOFI
                            }
                        }
                    }
                }, {
                    // This is the stream's error path. Under RxJava, an error ends this
                    // subscription, so later states from `listen()` are not rendered.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                })
        )
        esubSofi?.let { esub ->
            formType?.let {
                // Submitted after the subscription above is in place, with the same null guard as
                // the field callback.
                viewModel.submit(Init(esub, it))
            }
        }
    }
}
