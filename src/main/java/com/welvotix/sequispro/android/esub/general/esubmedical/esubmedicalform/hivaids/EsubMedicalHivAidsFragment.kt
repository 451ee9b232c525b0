/*
 * Displays the HIV/AIDS medical history questions as a list of fields and passes the user's edits
 * to its view model. The Esub is read from the arguments in onCreate. onViewCreated then builds
 * the list, subscribes to the view model's states and finally sends Init. Each field change sends
 * OnFieldContentChange together with the last full field list. The view model answers with states
 * that redraw the list, show errors or hand a Verified Esub to the activity-scoped form view
 * model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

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
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubMedicalHivAidsFragment : BaseFragment() {

    /**
     * Activity-scoped, so it is shared with any other component that requests it from the same
     * activity.
     */
    private val formViewModel: EsubMedicalFormItemViewModel by activityViewModels()
    val hivAidsViewModel: EsubMedicalHivAidsViewModel by inject()

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! uses below rely on that
     * window.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null

    var esub: Esub? = null
    /**
     * Holds the complete list from the last SubmitField, including disabled entries, so each
     * change reports the whole form and not only the visible rows.
     */
    var fieldViewParams: List<FieldViewParam> = emptyList()

    private val fieldAdapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
            override fun onValueChanged(changedFieldId: Int, value: Any?) {
                // Edits that arrive while no Esub is loaded are dropped.
                val esub = esub ?: return
                hivAidsViewModel.dispatchIntent(
                    EsubMedicalHivAidsIntent.OnFieldContentChange(
                        esub = esub,
                        lastListFieldViewParam = fieldViewParams,
                        changedFieldId = changedFieldId
                    )
                )
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "parcel_data" argument is missing, esub stays null: Init is never dispatched, the
        // list stays empty and field changes are ignored.
        esub = arguments?.getParcelable("parcel_data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ViewholderEsubMedicalFormBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference, because the fragment can outlive its view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Records a screen view on every resume, but only when an Esub is present; a null form
        // type or plan code is sent as an empty string.
        esub?.run {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-hiv",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                    TrackerParamKey.SPAJ_FORM_TYPE to (spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (planCode ?: ""),
                )
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again with a new handler on recreation.
        val continueHandler = EsubMedicalHivAidsContinueHandler(this)
        formViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            continueHandler(event)
        }

        binding!!.recyclerView.apply {
            val lm = LinearLayoutManager(context)
            layoutManager = lm
            adapter = fieldAdapter
            // Three decorations are stacked, all in the same colour: a full divider of thickness
            // 16, plus dividers of thickness 8 that are offset 48 at the start and at the end.
            addItemDecoration(
                DividerItem(
                    context = requireContext(),
                    orientation = lm.orientation,
                    thickness = 16,
                    color = R.color.whiteFBB03B
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = requireContext(),
                    orientation = lm.orientation,
                    thickness = 8,
                    color = R.color.whiteFBB03B,
                    startOffset = 48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = requireContext(),
                    orientation = lm.orientation,
                    thickness = 8,
                    color = R.color.whiteFBB03B,
                    endOffset = 48
                )
            )
        }

        // Each emission is treated as a list, and non-state elements are skipped. States are
        // rendered in order on the main thread.
        val disposable = hivAidsViewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (it as List<*>).filterIsInstance<EsubMedicalHivAidsState>().forEach { state ->
                    Timber.d("render ${state.javaClass.simpleName}")
                    // The loading indicator is shown only while the current state is Loading, so
                    // [Loading, SubmitField] ends with it hidden.
                    showLoading(state is EsubMedicalHivAidsState.Loading)
                    // Verified publishes ContinueData tagged HIV_AIDS with the verified Esub to
                    // the shared form view model.
                    when (state) {
                        is EsubMedicalHivAidsState.Error -> showDefaultSnackBar(state.error)
                        is EsubMedicalHivAidsState.Loading -> Unit
                        is EsubMedicalHivAidsState.SubmitField -> {
                            // The full list is stored before filtering. For example, with 5 params
                            // of which 2 are disabled, the adapter shows 3 while fieldViewParams
                            // keeps all 5.
                            fieldViewParams = state.listFieldViewParam
                            val validFieldViewParams = fieldViewParams.filter {
                                it.isEnabled
                            }
                            fieldAdapter.submitList(validFieldViewParams)
                        }
                        is EsubMedicalHivAidsState.Verified -> formViewModel.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(EsubMedicalFormType.HIV_AIDS, state.esub)
                    }
                }
            }, {
                // Per RxJava, an error ends this subscription, so no later states are rendered.
                val errorMessage = StringUtil.getErrorMessage(it as Throwable)
                showDefaultSnackBar(errorMessage)
            })
        // Disposed together with the fragment's disposables, which the adapter also uses.
        disposables.add(disposable)

        // Runs last, after the state subscription is in place; without an Esub nothing is
        // requested.
        esub?.run {
            hivAidsViewModel.dispatchIntent(EsubMedicalHivAidsIntent.Init(esub = this))
        }

    }

}
