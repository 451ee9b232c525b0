/*
 * Shows the hereditary-disease part of the medical form as a list of fields. The esub comes from
 * the fragment arguments. Once the view exists, the fragment subscribes to the view model's states
 * and then dispatches Init. Each field edit sends the whole current field list back as
 * OnFieldContentChange. A SubmitField state replaces that list, and a Verified state passes the
 * esub to the activity-wide form view model through continueEvents. Navigation events from that
 * shared view model are handled by GeneticalDiseaseResultHandler.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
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

class EsubMedicalGeneticalDiseaseFragment : BaseFragment() {

    /**
     * This is set only between onCreateView and onDestroyView; the !! in onViewCreated depends on
     * that window.
     */
    var binding: ViewholderEsubMedicalFormBinding? = null

    /**
     * activityViewModels is scoped to the activity, so this instance is shared with every other
     * fragment of that activity that uses the same class.
     */
    val viewModelLazy = activityViewModels<EsubMedicalFormItemViewModel>()

    val viewModel = inject<EsubMedicalGeneticalDiseaseViewModel>()

    /**
     * If the arguments hold no parcel, this stays null, and then tracking, Init and field edits
     * are all skipped.
     */
    var esub: Esub? = null
    /**
     * Holds every field, including disabled ones that the adapter hides, so the view model always
     * gets the complete list back.
     */
    var selectedFields: List<FieldViewParam> = emptyList()

    val adapter = FieldAdapter(
        disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(fieldId: Int, value: Any?) {
                // An edit made while esub is null is dropped without notice.
                esub?.let {
                    viewModel.value.dispatchIntent(
                        EsubMedicalGeneticalDiseaseIntent.OnFieldContentChange(
                            esub = it,
                            lastListFieldViewParam = selectedFields,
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
            // getParcelable returns null when the "parcel_data" key is missing.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means no view is referenced after the view is destroyed, while the
        // fragment itself may live on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        esub?.let {
            // A null form type or plan code is sent as an empty string, not omitted.
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-hereditary_disease",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed;
        // each event is passed to a new handler built with this fragment and the value 2.
        viewModelLazy.value.navigationEvents.observe(viewLifecycleOwner) { GeneticalDiseaseResultHandler(this, 2)(it) }

        // All three decorations use the same colour resource; the row divider and the start and
        // end offset dividers are stacked on one list.
        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubMedicalGeneticalDiseaseFragment.adapter
            addItemDecoration(
                DividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    16,
                    2131100339
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    8,
                    2131100339,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    8,
                    2131100339,
                    48
                )
            )
        }

        // Each emission is a list; items that are not states are skipped, and the remaining states
        // are rendered in order.
        val onNext: (Any?) -> Unit = { data ->
            (data as List<*>).filterIsInstance<EsubMedicalGeneticalDiseaseState>().forEach { state ->
                Timber.d("render ${state.javaClass.simpleName}")
                // This runs for every state, so any state other than Loading hides the progress
                // indicator.
                showLoading(state is EsubMedicalGeneticalDiseaseState.Loading)
                when {
                    state is EsubMedicalGeneticalDiseaseState.Error -> {
                        showDefaultSnackBar(state.error)
                    }

                    state is EsubMedicalGeneticalDiseaseState.SubmitField -> {
                        selectedFields = state.listFieldViewParam
                        // The adapter sees only enabled fields, but selectedFields keeps the full
                        // list for the next OnFieldContentChange.
                        adapter.submitList(selectedFields.filter { it.isEnabled })
                    }

                    state is EsubMedicalGeneticalDiseaseState.Verified -> {
                        // Setting the value on the shared view model tells the parent form that
                        // this section is verified.
                        viewModelLazy.value.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.GENETICAL_DISEASE, state.esub)
                    }
                }
            }
        }

        // In RxJava an onError call ends the subscription, so states after an error are no longer
        // rendered.
        val onError: (Any) -> Unit = {
            val error = StringUtil.getErrorMessage(it as Throwable)
            showDefaultSnackBar(error)
        }

        // States are observed on the Android main thread because rendering touches views and the
        // adapter.
        disposables.add(
            viewModel.value
                .listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError)
        )

        // Init is sent only after the subscription above exists, so the render callback is already
        // in place when the view model answers.
        esub?.let {
            viewModel.value.dispatchIntent(EsubMedicalGeneticalDiseaseIntent.Init(it))
        }
    }
}
