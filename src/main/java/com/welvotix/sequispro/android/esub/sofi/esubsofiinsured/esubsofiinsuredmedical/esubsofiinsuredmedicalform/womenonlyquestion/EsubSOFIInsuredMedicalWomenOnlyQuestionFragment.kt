/*
 * Shows the women-only medical questions as a list of form fields and relays each edit to a view
 * model, which answers with states. Arguments supply the SOFI record and form type. onViewCreated
 * subscribes to the view model's states and then sends Init, while each field edit sends
 * OnFieldContentChange with the last full field list. SubmitField states refresh the list, and a
 * Verified state passes the updated record to the activity-scoped view model. Loading and errors
 * go through base-class helpers, and onResume logs a screen view.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

internal class EsubSOFIInsuredMedicalWomenOnlyQuestionFragment : BaseFragment() {

    /**
     * Activity-scoped and shared with the hosting screen. Its verifiedEvent starts the save, and
     * verifiedResult hands the result back.
     */
    private val viewModelDelegate by activityViewModels<EsubSOFIInsuredMedicalFormItemViewModel>()
    val viewModel by inject<EsubSOFIInsuredMedicalWomenOnlyQuestionViewModel>()
    /**
     * Full field list from the latest SubmitField, disabled fields included; the view model
     * receives this list as lastListFieldViewParam even though the adapter shows only the enabled
     * fields.
     */
    var fieldViewParams: List<FieldViewParam> = emptyList()

    private val esubSOFIUsecase by inject<EsubSOFIUsecase>()

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! uses below rely on that
     * window.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Both come from the arguments in onCreate; while either is null, no intent is sent and no
     * screen view is tracked.
     */
    var esubSOFI: EsubSOFI? = null
    var formType: EsubSOFIInsuredFormType? = null

    /**
     * Created with the fragment, so its callback reads esubSOFI and formType at edit time. The new
     * value itself is not forwarded; only the changed field id and the stored list reach the view
     * model.
     */
    private val adapter: FieldAdapter =
        FieldAdapter(disposables, object : FieldViewParamCallback {
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                esubSOFI?.let { esubSOFI ->
                    formType?.let { formType ->
                        viewModel.handleIntent(
                            EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.OnFieldContentChange(
                                esubSOFI = esubSOFI,
                                esubSOFIInsuredFormType = formType,
                                lastListFieldViewParam = fieldViewParams,
                                changedFieldId = changedFieldId,
                            )
                        )
                    }
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the bundle has no parcel under this key, esubSOFI and formType stay null.
        arguments?.getParcelable<EsubSOFIInsuredMedicalFragmentParcelData>("parcel_data")
            ?.let { parcelData ->
                esubSOFI = parcelData.esubSOFI
                formType = parcelData.esubSOFIInsuredFormType
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the observer is removed at onDestroyView and a recreated
        // view registers once again rather than twice.
        viewModelDelegate.verifiedEvent.observe(viewLifecycleOwner) { womenOnlyQuestionFunction(this)(it) }

        binding!!.recyclerView.run {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@EsubSOFIInsuredMedicalWomenOnlyQuestionFragment.adapter

            // Three decorations are stacked: a transparent spacer of thickness 16, then
            // transparent dividers of thickness 8 inset by 48 from the start and from the end.
            addItemDecoration(
                DividerItem(
                    requireContext(),
                    orientation = RecyclerView.VERTICAL,
                    thickness = 16,
                    color = R.color.transparent,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = R.color.transparent,
                    startOffset = 48,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = R.color.transparent,
                    endOffset = 48,
                )
            )
        }

        // States are handled on the main thread because the handlers touch views and the adapter;
        // the subscription is kept in disposables.
        disposables.add(
            viewModel
                .listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stateList ->
                    (stateList as EsubSOFIInsuredMedicalWomenOnlyQuestionState).let { state -> // the view model emits its states one by one
                        Timber.d("render ${state.javaClass.simpleName}")

                        // Called for every state, so any state other than Loading hides the
                        // loading indicator.
                        showLoading(state is EsubSOFIInsuredMedicalWomenOnlyQuestionState.Loading)

                        when (state) {
                            is EsubSOFIInsuredMedicalWomenOnlyQuestionState.Error -> showDefaultSnackBar(
                                state.error
                            )

                            is EsubSOFIInsuredMedicalWomenOnlyQuestionState.SubmitField -> {
                                // For example, five fields with two disabled show three rows, yet
                                // the next edit still sends all five to the view model.
                                this.fieldViewParams = state.listFieldViewParam
                                adapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                            }

                            is EsubSOFIInsuredMedicalWomenOnlyQuestionState.Verified -> {
                                // Only Verified writes to the shared view model; Error and
                                // SubmitField stay within this fragment.
                                viewModelDelegate.verifiedResult.value = state.esubSOFI
                            }

                            else -> {}
                        }
                    }
                }, {
                    // After this error callback Rx ends the subscription, so later states are no
                    // longer rendered on this view.
                    showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                })
        )

        // Init is sent only after the subscription exists, so states produced in response reach
        // the render code; this happens on each view creation.
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                viewModel.handleIntent(
                    EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.Init(
                        esubSOFI = esubSOFI,
                        esubSOFIInsuredFormType = formType
                    )
                )
            }
        }
    }

    /**
     * Runs on every resume, so returning to this screen logs another screen view. A null result
     * from getEsubForForm skips tracking, and a null spajFormType or planCode is sent as an empty
     * string.
     */
    override fun onResume() {
        super.onResume()
        esubSOFI?.let { esubSOFI ->
            formType?.let { formType ->
                esubSOFIUsecase.getEsubForForm(esubSOFI, formType)?.let { esub ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW, mapOf(
                            (TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-special_question-women"),
                            (TrackerParamKey.SCREENCATEGORY to "sales_spaj"),
                            (TrackerParamKey.SCREENSUBCATEGORY to "medical_history"),
                            (TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: "")),
                            (TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""))
                        )
                    )
                }
            }
        }
    }
}
