/*
 * Shows the EPCIP medical form as a list of fields, sends user actions to
 * EsubMedicalEPCIPViewModel as intents and renders the states it emits. The esub comes from the
 * fragment arguments and starts the form with Init. Each continue event from the activity-scoped
 * EsubMedicalFormItemViewModel then replaces it. Field edits and a matching continue event send
 * the whole current param list. A Verified state posts continue data back to the shared view
 * model, so both view models take part in one save round trip.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ViewholderEsubMedicalFormBinding
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.get

class EsubMedicalEPCIPFragment : BaseFragment() {

    private var binding: ViewholderEsubMedicalFormBinding? = null
    private val viewModelDelegate by activityViewModels<EsubMedicalFormItemViewModel>()
    /**
     * Resolved from Koin on first use, so the view model is created when the first intent is
     * dispatched or when the state stream is first listened to.
     */
    internal val epcipViewModelLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubMedicalEPCIPViewModel>()
    }
    internal var esub: Esub? = null
    /**
     * Holds the full list from the latest SubmitField, disabled fields included, because every
     * intent must carry it.
     */
    internal var fieldViewParams = listOf<FieldViewParam>()

    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {

        // esub and fieldViewParams are read when the callback runs, not when the adapter is built,
        // so an edit always reports the latest values. While esub is null, edits are dropped.
        override fun onValueChanged(fieldId: Int, value: Any?) {
            esub?.let {
                epcipViewModelLazy.dispatchIntent(
                    EsubMedicalEPCIPIntent.OnFieldContentChange(
                        it,
                        fieldViewParams,
                        fieldId
                    )
                )
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so an esub passed under "parcel_data" is in place
        // when Init is dispatched. With no arguments, esub stays null until a continue event sets
        // it.
        arguments?.let {
            esub = it.getParcelable("parcel_data")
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
        // Clearing the binding here keeps views from outliving the fragment's view. The binding!!
        // calls are valid only between onCreateView and this point.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to when (EsubUtil.run { (esub.spajFormType ?: "").toEsubFormType() }) {
                        // A null spajFormType is passed on as an empty string. SOFI selects the
                        // women-only screen name, and every other form type selects the EPCIP
                        // rider name.
                        EsubFormType.SOFI -> "sales_spaj-medical_history-special_question-women"
                        else -> "sales_spaj-medical_history-rider_epcip"
                    },
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saves the form when the shared form view model asks this page to continue
        viewModelDelegate.navigationEvents.observe(viewLifecycleOwner) { event -> val continueData = event as EsubMedicalFormItemViewModel.ContinueData
            // esub is replaced even when the event is meant for another form type, so later field
            // edits use the newest esub.
            esub = continueData.esub
            val currentEsub = esub
            // Events for other form types do not trigger a save here.
            if (continueData.esubMedicalFormType == EsubMedicalFormType.WOMENONLY_RIDER_EPCIP && currentEsub != null) {
                epcipViewModelLazy.dispatchIntent(
                    EsubMedicalEPCIPIntent.ClickSave(currentEsub, fieldViewParams)
                )
            }
        }

        binding!!.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter

            addItemDecoration(
                DividerItem(
                    requireContext(),
                    1,
                    16,
                    R.color.lightgray
                )
            )

            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    1,
                    8,
                    R.color.lightgray,
                    48
                )
            )

            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    1,
                    8,
                    R.color.lightgray,
                    48
                )
            )
        }

        // Adding the subscription to disposables ties its cleanup to the fragment. States are
        // handled on the main thread because they touch views.
        disposables.add(
            epcipViewModelLazy.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        (it as EsubMedicalEPCIPState).let { state ->
                            Timber.d("render ${state::class.java.simpleName}")

                            // Only Loading shows the indicator. Every other state hides it.
                            showLoading(state is EsubMedicalEPCIPState.Loading)

                            when (state) {
                                is EsubMedicalEPCIPState.Error -> {
                                    showDefaultSnackBar(state.error)
                                }
                                is EsubMedicalEPCIPState.Verified -> {
                                    // Tags the continue data as EPCIP so observers of
                                    // continueEvents get the verified esub.
                                    viewModelDelegate.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.WOMENONLY_RIDER_EPCIP, state.esub)
                                }
                                is EsubMedicalEPCIPState.SubmitField -> {
                                    fieldViewParams = state.listFieldViewParam
                                    // The adapter gets only the enabled params, while
                                    // fieldViewParams keeps them all. For example, with 5 params
                                    // of which 2 are disabled, 3 rows show but intents carry all
                                    // 5.
                                    fieldAdapter.submitList(fieldViewParams.filter { param ->
                                        param.isEnabled
                                    })
                                }
                                EsubMedicalEPCIPState.Loading -> {}
                            }
                        }
                    },
                    {
                        // Under the Rx contract an error ends the stream, so no later state is
                        // rendered after this snackbar.
                        showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
                    }
                )
        )

        // Init is sent only after the state subscription is set up. Without an esub, nothing is
        // requested.
        esub?.let {
            epcipViewModelLazy.dispatchIntent(
                EsubMedicalEPCIPIntent.Init(it)
            )
        }
    }
}
