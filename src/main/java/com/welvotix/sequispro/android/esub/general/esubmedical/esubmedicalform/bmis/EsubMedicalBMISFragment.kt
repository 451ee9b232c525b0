/*
 * Shows the BMIS section of the medical form as a list of editable fields, driven by a separate
 * Koin-injected view model through intents and states. onCreate reads an Esub parcel, and the last
 * step of onViewCreated sends it as an Init intent. The state stream then drives a loading
 * indicator, error snackbars and the field list. Each edit goes back as an OnFieldContentChange
 * intent that carries the last full field list. A Verified state passes the Esub on to the
 * activity-scoped form view model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.android.ext.android.inject

class EsubMedicalBMISFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so navigationEvents and continueEvents are shared with the
     * activity rather than owned by this fragment.
     */
    private val viewModelDelegate = activityViewModels<EsubMedicalFormItemViewModel>()
    val viewModel: EsubMedicalBMISViewModel by inject()

    private var binding: ViewholderEsubMedicalFormBinding? = null
    var esub: Esub? = null

    /**
     * Holds the full list from the last SubmitField state, disabled fields included. The adapter
     * shows only the enabled ones, but change intents send this whole list.
     */
    var lastListFieldViewParam: List<FieldViewParam> = emptyList()

    private val fieldAdapter =
        FieldAdapter(
            disposables,
            object : FieldViewParamCallback {
                override fun onValueChanged(
                    fieldId: Int,
                    value: Any?,
                ) {
                    // A local copy lets the mutable property smart-cast. Edits are ignored while
                    // no Esub was passed in.
                    val esub = esub
                    if (esub != null) {
                        viewModel.dispatchIntent(
                            EsubMedicalBMISIntent.OnFieldContentChange(esub, lastListFieldViewParam, fieldId),
                        )
                    }
                }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read only once. A missing "parcel_data" argument leaves esub null, which skips
            // screen tracking, change intents and the Init dispatch.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        // The binding stays non-null from here until onDestroyView clears it. The !! uses in
        // onViewCreated rely on that window.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first display. A null form type or plan code is
        // tracked as an empty string.
        esub?.let {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-bmi",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (it.planCode ?: ""),
            ))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer goes away with the view. A new handler is
        // built for each event.
        viewModelDelegate.value.navigationEvents.observe(viewLifecycleOwner) {
            EsubMedicalBMISHandler(this, 6)(it)
        }

        binding!!.run {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = fieldAdapter

                addItemDecoration(DividerItem(requireContext(), LinearLayoutManager.VERTICAL, 16,
                    R.color.lightgray))

                addItemDecoration(StartOffsetDividerItem(requireContext(), LinearLayoutManager.VERTICAL, 8,
                    R.color.lightgray, 48))

                addItemDecoration(EndOffsetDividerItem(requireContext(), LinearLayoutManager.VERTICAL, 8,
                    R.color.lightgray, 48))

                // Added to the base fragment's disposables, not to the view lifecycle. observeOn
                // keeps all rendering below on the main thread.
                disposables += viewModel.listen().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ lstState ->
                        (lstState as EsubMedicalBMISState).let {
                            Timber.d("render ${it::class.java.simpleName}")
                            // Runs for every state, so any non-Loading state hides the indicator.
                            // For example, an Error both hides it and shows the message.
                            showLoading(it is EsubMedicalBMISState.Loading)

                            when (it) {
                                is EsubMedicalBMISState.Error -> {
                                    showDefaultSnackBar(it.error)
                                }
                                is EsubMedicalBMISState.SubmitField -> {
                                    lastListFieldViewParam = it.listFieldViewParam

                                    // Disabled fields are not shown. For example, 5 fields with 2
                                    // disabled give 3 rows. Edits report a field id, not a row
                                    // position.
                                    val lstFieldVisible = lastListFieldViewParam.filter { it.isEnabled }
                                    fieldAdapter.submitList(lstFieldVisible)
                                }
                                is EsubMedicalBMISState.Verified -> {
                                    viewModelDelegate.value.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.BMIS, it.esub)
                                }
                                else -> {}
                            }
                        }
                    }, { showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable)) })
            }
        }

        // Sent last, after the subscription above, so the fragment is already listening when Init
        // starts producing states.
        esub?.let {
            viewModel.dispatchIntent(EsubMedicalBMISIntent.Init(it))
        }
    }
}
