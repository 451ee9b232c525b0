/*
 * Shows the medical habit form as a list of field views and relays edits and form navigation to
 * view models. onCreate reads the esub from arguments and onCreateView inflates the binding.
 * onViewCreated wires the list, subscribes to the habit view model's states and only then
 * dispatches Init. Each field change sends the latest field list and the changed id back as an
 * intent, and a Verified state hands the esub to the shared form view model as continue data.
 * onResume logs a screen view when an esub exists.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

import org.koin.android.ext.android.get

class EsubMedicalHabitFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this is the same instance that other fragments of that activity
     * get through activityViewModels.
     */
    val formViewModelLazy = activityViewModels<EsubMedicalFormItemViewModel> ()
    /**
     * Non-null only between onCreateView and onDestroyView, which the !! uses rely on.
     */
    var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Resolved from Koin on first access and then reused, and SYNCHRONIZED makes concurrent first
     * access create it once.
     */
    val habitViewModelLazy = lazy<EsubMedicalHabitViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EsubMedicalHabitViewModel>()
    }
    var esub: Esub? = null

    /**
     * Holds the full list from the last SubmitField state, including disabled fields the adapter
     * never shows, so intents carry every field and not just the visible ones.
     */
    var lastListFieldViewParam: List<FieldViewParam> = emptyList()
    val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            // Edits made while esub is null are dropped, since no intent can be built without it.
            esub?.let {
                habitViewModelLazy.value.dispatchIntent(
                    EsubMedicalHabitIntent.OnFieldContentChange(
                        it,
                        lastListFieldViewParam,
                        changedFieldId
                    )
                )
            }
        }
    })

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each navigation event is passed to a new EsubMedicalHabitFunction built with this
        // fragment and type 6.
        formViewModelLazy.value.navigationEvents.observe(viewLifecycleOwner) { EsubMedicalHabitFunction(this, 6)(it) }
        binding!!.let {
            it.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@EsubMedicalHabitFragment.adapter
                addItemDecoration(DividerItem(requireContext(), RecyclerView.VERTICAL, 16, R.color.lightgray))
                addItemDecoration(
                    StartOffsetDividerItem(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        8,
                        R.color.lightgray,
                        48
                    )
                )
                addItemDecoration(
                    EndOffsetDividerItem(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        8,
                        R.color.lightgray,
                        48
                    )
                )
            }
        }
        // The subscription is kept in disposables. States are rendered on the main thread because
        // rendering touches views.
        disposables.add(habitViewModelLazy.value.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (it as EsubMedicalHabitState).let {
                    Timber.d("render ${it::class.java.simpleName}")
                    // Loading is shown for a Loading state and hidden for every other state, so
                    // any later state clears it.
                    showLoading(it is EsubMedicalHabitState.Loading)
                    if (it is EsubMedicalHabitState.Error)
                        showDefaultSnackBar(it.error)
                    else if (it is EsubMedicalHabitState.SubmitField) {
                        lastListFieldViewParam = it.listFieldViewParam
                        // Only enabled fields reach the adapter. For example, with three fields
                        // where the second is disabled, two rows are shown while
                        // lastListFieldViewParam keeps all three.
                        adapter.submitList(lastListFieldViewParam.mapNotNull { fieldViewParam ->
                            if (fieldViewParam.isEnabled) return@mapNotNull fieldViewParam
                            null
                        })
                    } else if (it is EsubMedicalHabitState.Verified)
                        // Writing continueEvents passes the verified esub to the shared form view
                        // model, tagged HABITS so a listener can tell which form sent it.
                        formViewModelLazy.value.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.HABITS, it.esub)
                }
            }) {
                // An error ends the Rx subscription, so after this message no further states are
                // rendered.
                showDefaultSnackBar(StringUtil.getErrorMessage(it as Throwable))
            })
        // Init is dispatched only after the subscription exists, and not at all when the arguments
        // held no esub.
        esub?.let {
            habitViewModelLazy.value.dispatchIntent(EsubMedicalHabitIntent.Init(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // esub stays null if there are no arguments or no parcel_data entry.
        esub = arguments?.getParcelable("parcel_data")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy, which the fragment instance can
        // outlive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A null plan code or form type is sent as an empty string, so the tracker map never holds
        // null.
        esub?.run {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-drug_use",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (planCode ?: "")
                )
            )
        }
    }
}
