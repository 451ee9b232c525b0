/*
 * Shows the agent report identity verification step as a list of form fields and sends user edits
 * to an injected view model. Each edit becomes an OnFieldContentChange intent. States from
 * identityViewModel.listen() come back on the main thread to render. render shows loading or
 * errors, fills the list, or hands a verified Esub to the activity-scoped form view model. The
 * Esub read from the arguments gates tracking, Init and edit dispatch, and lastListFieldViewParam
 * keeps the full field list between renders.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateState.Error
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateState.Loading
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateState.SubmitField
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateState.Verified
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubAgentReportIdentityValidateFragment : BaseFragment() {

    /**
     * Resolved against the activity's ViewModelStore, so this fragment shares one
     * EsubAgentReportFormItemViewModel with anything else in the activity that resolves it the
     * same way.
     */
    private val viewModelLazy = ViewModelLazy(
        viewModelClass = EsubAgentReportFormItemViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    val identityViewModel: EsubAgentReportIdentityValidateViewModel by inject()
    /**
     * Holds the full list from the last SubmitField, disabled fields included, and is sent back
     * with every edit. It stays empty until the first SubmitField arrives.
     */
    var lastListFieldViewParam: List<FieldViewParam> = emptyList()

    private val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            // Edits are dropped when no Esub came in the arguments.
            esub?.let {
                identityViewModel.dispatch(
                    EsubAgentReportIdentityValidateIntent.OnFieldContentChange(
                        it,
                        lastListFieldViewParam,
                        changedFieldId
                    )
                )
            }
        }
    })

    private var binding: ViewholderEsubAgentreportFormBinding? = null

    var esub: Esub? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when the arguments or the parcel_data entry are missing, which skips
            // Init, tracking and edit dispatch.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewholderEsubAgentreportFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view, so binding!! is only valid between
        // onCreateView and here.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to the screen logs another screen view. A null
        // spajFormType or planCode is sent as an empty string.
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-verification",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModelLazy.value.stateLiveData.observe(viewLifecycleOwner) { EsubAgentReportIdentityValidateAction(this, 2).invoke(it) }

        binding!!.recyclerView.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter

            // Three decorations are stacked in this order, all with the same colour value, and
            // they differ only in thickness and offsets.
            recyclerView.addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = RecyclerView.VERTICAL,
                    thickness = 16,
                    color = 2131100339
                )
            )
            recyclerView.addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = 2131100339,
                    startOffset = 48
                )
            )
            recyclerView.addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = RecyclerView.VERTICAL,
                    thickness = 8,
                    color = 2131100339,
                    endOffset = 48
                )
            )
        }

        // The subscription exists before Init is dispatched below, so states emitted from then on
        // reach render on the main thread. Under RxJava rules an error ends the stream, so after
        // that snackbar no further states are rendered.
        identityViewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer(::render),
                Consumer { error ->
                    val errorMessage = StringUtil.getErrorMessage(error)
                    showDefaultSnackBar(errorMessage)
                }
            )
            .let(disposables::add)

        esub?.let { esub ->
            identityViewModel.dispatch(EsubAgentReportIdentityValidateIntent.Init(esub))
        }
    }

    /**
     * Every state passes through showLoading, so any state other than Loading hides the indicator.
     */
    private fun render(listState: EsubAgentReportIdentityValidateState) {
        listState.let { state ->
            Timber.d("render ${state.javaClass.simpleName}")
            showLoading(state is Loading)

            // Verified does not navigate here; it writes the Esub into continueLiveData of the
            // shared view model. Loading needs nothing beyond the indicator above.
            when (state) {
                is Error -> showDefaultSnackBar(state.error)
                is SubmitField -> {
                    // The unfiltered list is stored before filtering. For example, five fields
                    // with two disabled show three rows, but the next edit still sends all five.
                    lastListFieldViewParam = state.listFieldViewParam
                    adapter.submitList(state.listFieldViewParam.filter { it.isEnabled })
                }
                is Verified ->
                    viewModelLazy.value.continueLiveData.value = state.esub
                is Loading -> Unit
            }
        }
    }
}
