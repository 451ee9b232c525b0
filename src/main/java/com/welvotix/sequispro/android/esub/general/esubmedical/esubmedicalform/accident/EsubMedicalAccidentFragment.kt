/*
 * Shows the accident part of the medical history as a list of editable fields. The Esub comes from
 * the fragment arguments. Field edits go to the accident view model as OnFieldContentChange
 * intents, and the view model answers with batches of states for this fragment to render.
 * SubmitField replaces the field list, and Verified hands the Esub to an activity-scoped view
 * model through continueEvents. That shared view model's navigation events are handled by
 * EsubMedicalAccidentContinueHandler.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident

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
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubMedicalAccidentFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment can outlive its view.
     * The !! uses assume they run between those two calls.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * Scoped to the activity, so the same instance is shared with anything else using it in that
     * activity and carries the continue and navigation events.
     */
    private val itemViewModelDelegate: EsubMedicalFormItemViewModel by activityViewModels()
    val accidentViewModel: EsubMedicalAccidentViewModel by inject()

    var esub: Esub? = null

    /**
     * Full field list from the last SubmitField state, disabled fields included. The adapter only
     * receives the enabled ones.
     */
    var fields = listOf<FieldViewParam>()

    private val adapter: FieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        // Each edit sends the whole current field list with the adapter position, not just the new
        // value. Nothing is sent while esub is null.
        override fun onValueChanged(position: Int, value: Any?) {
            esub?.let { esub ->
                accidentViewModel.dispatchIntent(
                    EsubMedicalAccidentIntent.OnFieldContentChange(
                        esub,
                        fields,
                        position
                    )
                )
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Stays null if the argument is missing. Then no screen view is tracked, edits are
            // ignored and Init is never dispatched.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this page logs a new screen view. A missing form
        // type or plan code is sent as an empty string.
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-accident",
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

        // Tied to the view lifecycle, so the handler stops receiving events once the view is
        // destroyed.
        itemViewModelDelegate.navigationEvents.observe(viewLifecycleOwner, EsubMedicalAccidentContinueHandler(this))

        binding!!.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter

            // Three decorations are added in this order, all in lightGray. The start and end
            // offset variants each take 48 as an extra argument.
            recyclerView.addItemDecoration(
                DividerItem(
                    requireContext(), RecyclerView.VERTICAL, 16,
                    R.color.lightGray
                )
            )
            recyclerView.addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL, 8, R.color.lightGray,
                    48
                )
            )
            recyclerView.addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL, 8, R.color.lightGray,
                    48
                )
            )
        }

        with(accidentViewModel) {
            // Each emission is a list of states, rendered one by one in order. The subscription is
            // kept in disposables and is set up before Init is dispatched below.
            listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states ->
                    (states as List<*>).forEach { state ->
                        Timber.d("render ${state?.javaClass?.simpleName}")

                        // Runs for every state, so any state other than Loading, Error included,
                        // hides the loading indicator.
                        showLoading(state is EsubMedicalAccidentState.Loading)

                        when (state) {
                            is EsubMedicalAccidentState.Error -> {
                                showDefaultSnackBar(state.error)
                            }
                            is EsubMedicalAccidentState.SubmitField -> {
                                // For example, five fields with two disabled are all kept here
                                // while the list shows three.
                                fields = state.listFieldViewParam
                                adapter.submitList(fields.filter(FieldViewParam::isEnabled))
                            }
                            is EsubMedicalAccidentState.Verified -> {
                                // A verified accident page reports completion by handing the Esub
                                // to the shared view model. This fragment does not navigate by
                                // itself.
                                itemViewModelDelegate.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.ACCIDENT, state.esub)
                            }
                            else -> {}
                        }
                    }

                }, { err ->
                    showDefaultSnackBar(
                        StringUtil.getErrorMessage(err as Throwable)
                    )
                })
                .also(disposables::add)
        }

        // Dispatched last, after the render subscription exists, to start the view model from the
        // Esub read in onCreate.
        esub?.let { esub ->
            accidentViewModel.dispatchIntent(EsubMedicalAccidentIntent.Init(esub))
        }
    }
}
