/*
 * Shows the examined-data step of the agent report form as a field list and sends edits and save
 * requests to its own view model. The esub comes from the fragment arguments, and Init is sent
 * once the view is set up. The view model answers with lists of states that refresh the fields,
 * the loading indicator or an error snack bar. Saving starts from continue data on the
 * activity-wide form view model, and a Verified state hands the saved esub back to that view
 * model.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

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
import com.welvotix.sequispro.android.databinding.ViewholderEsubAgentreportFormBinding
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel
import timber.log.Timber
import org.koin.android.ext.android.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EsubAgentReportExaminedDataFragment : BaseFragment() {

    private var binding: ViewholderEsubAgentreportFormBinding? = null

    /**
     * Holds the latest esub and is replaced on each continue event. Every dispatch is skipped
     * while it is null.
     */
    private var esub: Esub? = null

    /**
     * Shared with the other steps of the same activity, so continue requests and verified results
     * pass through it.
     */
    private val viewModelDelegate = activityViewModels<EsubAgentReportFormItemViewModel>()

    private val viewModelLazy = inject<EsubAgentReportExaminedDataViewModel>()

    /**
     * Full field list from the last SubmitField, disabled fields included. Intents carry this
     * list, not the filtered list the adapter shows.
     */
    private var listFieldViewParams: List<FieldViewParam> = listOf()

    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        // The new value is not passed on. The view model gets the changed field id plus the whole
        // field list, and the change is dropped when esub is null.
        override fun onValueChanged(fieldId: Int, value: Any?) {
            esub?.let {
                viewModelLazy.value.dispatch(
                    EsubAgentReportExaminedDataIntent.OnFieldContentChange(
                        esub = it,
                        lastListFieldViewParam = listFieldViewParams,
                        changedFieldId = fieldId
                    )
                )
            }
        }
    }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the esub stored under "parcel_data". With no arguments or no such key, esub
            // stays null and nothing is loaded or tracked.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mBinding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false).also {
            binding = it
        }

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is valid only between onCreateView and onDestroyView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, but only when an esub exists. A missing form
        // type or plan code is sent as an empty string.
        esub?.also {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    Pair(TrackerParamKey.SCREENNAME, "sales_spaj-agent_report-data_truth"),
                    Pair(TrackerParamKey.SCREENCATEGORY, "sales_spaj"),
                    Pair(TrackerParamKey.SCREENSUBCATEGORY, "agent_report"),
                    Pair(TrackerParamKey.SPAJ_FORM_TYPE, it.spajFormType.orEmpty()),
                    Pair(TrackerParamKey.PLAN_CODE, it.planCode.orEmpty())
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so continue events stop arriving once the view is destroyed.
        viewModelDelegate.value.stateLiveData.observe(viewLifecycleOwner, ::checkContinue)

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

        }.also { recyclerView ->
            recyclerView.addItemDecoration(
                DividerItem(
                    requireContext(), RecyclerView.VERTICAL, 16, R.color.lightDivider
                )
            )
            recyclerView.addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(), RecyclerView.VERTICAL, 8, R.color.lightDivider
                )
            )
            recyclerView.addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(), RecyclerView.VERTICAL, 8, R.color.lightDivider
                )
            )

        }.also {

            // Each emission is a list of states applied in order on the main thread. A stream
            // error shows a snack bar and, by RxJava rules, ends the subscription.
            val disposable = viewModelLazy.value.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listState ->
                        listState.forEach { state ->
                            when (state) {
                                is EsubAgentReportExaminedDataState.Error -> {
                                    Timber.d("render ${state::class.java.simpleName}")
                                    // The check is always false inside this branch, so the loading
                                    // indicator is hidden before the error is shown.
                                    showLoading(state is EsubAgentReportExaminedDataState.Loading)
                                    showDefaultSnackBar(state.error)
                                }

                                is EsubAgentReportExaminedDataState.Loading -> {
                                    Timber.d("render ${state::class.java.simpleName}")
                                    showLoading(state is EsubAgentReportExaminedDataState.Loading)
                                }

                                is EsubAgentReportExaminedDataState.SubmitField -> {
                                    Timber.d("render ${state::class.java.simpleName}")
                                    showLoading(state is EsubAgentReportExaminedDataState.Loading)
                                    listFieldViewParams = state.listFieldViewParam
                                    // Only enabled fields are displayed. For example, with three
                                    // fields of which one is disabled, the list shows two, while
                                    // later intents still carry all three.
                                    fieldAdapter.submitList(listFieldViewParams.filter { param ->
                                        param.isEnabled
                                    })
                                }

                                is EsubAgentReportExaminedDataState.Verified -> {
                                    Timber.d("render ${state::class.java.simpleName}")
                                    showLoading(state is EsubAgentReportExaminedDataState.Loading)
                                    // Hands the verified esub to the activity-scoped view model,
                                    // where any observer of continueLiveData receives it.
                                    viewModelDelegate.value.continueLiveData.value = state.esub
                                }

                            }
                        }
                    }, { throwable ->
                        showDefaultSnackBar(StringUtil.getErrorMessage(throwable))
                    }
                )
            disposables.add(disposable)
        }

        esub?.let {
            // Sent after the listener above is subscribed. Init loads the fields for the esub
            // taken from the arguments.
            viewModelLazy.value.dispatch(EsubAgentReportExaminedDataIntent.Init(esub = it))
        }

    }

    // Saves this form when the shared form view model asks to continue from it.
    private fun checkContinue(continueData: EsubAgentReportFormItemViewModel.ContinueData) {
        val continueEsub = continueData.esub
        // esub is replaced even when the continue targets another step, so later field changes use
        // the newest esub. ClickSave is sent only for EXAMINED_DATA with a non-null esub.
        esub = continueEsub
        if (continueData.esubAgentReportFormType == EsubAgentReportFormType.EXAMINED_DATA && continueEsub != null) {
            viewModelLazy.value.dispatch(
                EsubAgentReportExaminedDataIntent.ClickSave(
                    esub = continueEsub,
                    lastListFieldViewParam = listFieldViewParams
                )
            )
        }
    }
}
