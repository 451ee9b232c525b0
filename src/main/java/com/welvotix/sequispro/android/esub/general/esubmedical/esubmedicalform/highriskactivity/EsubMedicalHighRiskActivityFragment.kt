/*
 * Hosts the high-risk-activity section of the medical form, rendering its fields in a list and
 * relaying edits to a view model. The Esub comes from the arguments in onCreate; onViewCreated
 * then sets up the list, subscribes to states on the main thread and only afterwards dispatches
 * Init, so the states Init produces reach this render loop. Each field edit sends
 * OnFieldContentChange carrying the full last-known field list. A Verified state hands the Esub to
 * the activity-scoped form view model, which the enclosing form observes.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject

internal class EsubMedicalHighRiskActivityFragment : BaseFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; the non-null assertions below rely on
     * that window.
     */
    internal var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * When null, no Init is sent, no screen view is tracked and field edits are ignored.
     */
    internal var esub: Esub? = null
    private val formItemViewModelLazy: EsubMedicalFormItemViewModel by activityViewModels()
    internal val highRiskViewModelLazy = inject<EsubMedicalHighRiskActivityViewModel>()
    /**
     * Holds the complete list from the latest SubmitField, including disabled fields that the
     * adapter does not show, so the view model always receives every field back.
     */
    internal var fieldViewParams = listOf<FieldViewParam>()
    /**
     * Created at construction with the fragment's disposable container, before any view exists.
     */
    private val fieldAdapter: FieldAdapter =
        FieldAdapter(disposables, object : FieldViewParamCallback {
            override fun onValueChanged(
                changedFieldId: Int,
                fieldValue: Any?
            ) {
                esub?.let {
                    highRiskViewModelLazy.value.dispatchIntent(
                        EsubMedicalHighRiskActivityIntent.OnFieldContentChange(
                            esub = it,
                            lastListFieldViewParam = fieldViewParams,
                            changedFieldId = changedFieldId
                        )
                    )
                }
            }
        })

    /**
     * Reads the Esub before the view is built, so onViewCreated and onResume can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

    /**
     * Clearing the binding here lets the view hierarchy be collected while the fragment instance
     * lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every resume, so returning to this screen logs another screen view; a null form type
     * or plan code is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-sport_extreme",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to it.spajFormType.orEmpty(),
                    TrackerParamKey.PLAN_CODE to it.planCode.orEmpty()
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle owner, so events stop arriving once the view is
        // destroyed; each event is passed to HighRiskActivityCallback built with this fragment and
        // 2.
        formItemViewModelLazy.navigationEvents.observe(viewLifecycleOwner) {
            HighRiskActivityCallback(this, 2)(it)
        }

        val binding = binding!!
        // Three decorations are stacked: a plain divider plus start-offset and end-offset
        // variants, drawn in the order added.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(
                DividerItem(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    16,
                    R.color.field_view_divider
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    8,
                    R.color.field_view_divider,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    8,
                    R.color.field_view_divider,
                    48
                )
            )
        }

        // Once the error callback runs, RxJava ends this subscription, so later states from the
        // view model are no longer rendered on this view.
        val disposable: Disposable = highRiskViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newStates ->
                (newStates as EsubMedicalHighRiskActivityState).let { newState ->
                    Timber.d("render ${newState.javaClass.simpleName}")

                    // Called for every state, so any state other than Loading hides the loading
                    // indicator.
                    showLoading(newState is EsubMedicalHighRiskActivityState.Loading)

                    when (newState) {
                        is EsubMedicalHighRiskActivityState.Error -> {
                            showDefaultSnackBar(newState.error)
                        }

                        is EsubMedicalHighRiskActivityState.SubmitField -> {
                            fieldViewParams = newState.listFieldViewParam
                            // Only fields whose isEnabled is exactly true are shown; a null value
                            // hides the field like false does.
                            fieldAdapter.submitList(fieldViewParams.filter { it.isEnabled == true })
                        }

                        is EsubMedicalHighRiskActivityState.Verified -> {
                            // Posting to the activity-scoped view model passes the verified Esub,
                            // tagged as the high-risk-activity form, out of this fragment.
                            formItemViewModelLazy.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(com.welvotix.sequispro.android.esub.general.EsubMedicalFormType.HIGH_RISK_ACTIVITY, newState.esub)
                        }

                        else -> {}
                    }
                }
            }, { th ->
                showDefaultSnackBar(StringUtil.getErrorMessage(th as Throwable))
            })
        // Kept in the fragment's disposables rather than a local, so it shares their disposal.
        disposables.add(disposable)

        // Dispatched after the subscription above exists; dispatching earlier could let the
        // resulting states be emitted before anything listens.
        esub?.let {
            highRiskViewModelLazy.value.dispatchIntent(
                EsubMedicalHighRiskActivityIntent.Init(
                    esub = it
                )
            )
        }
    }
}
