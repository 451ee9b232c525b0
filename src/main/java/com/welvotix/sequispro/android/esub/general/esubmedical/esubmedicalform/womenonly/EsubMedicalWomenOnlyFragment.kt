/*
 * Shows the women-only medical-history questions as a list of fields and passes the answers to its
 * view model in an intent and state pattern. onCreate reads the Esub from the arguments.
 * onViewCreated sets up the list, subscribes to the view model's states and then dispatches Init.
 * Field edits go back as OnFieldContentChange with the full last field list, and navigation events
 * from the parent trigger ClickSave. A Verified state passes the updated Esub back to the parent
 * through the shared activity view model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import timber.log.Timber
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import org.koin.android.ext.android.inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class EsubMedicalWomenOnlyFragment : BaseFragment() {

    /**
     * Resolved through Koin and internal so that EsubMedicalWomenOnlyFunction can dispatch to it.
     */
    internal val viewModel by inject<EsubMedicalWomenOnlyViewModel>()
    /**
     * Shared with the host activity: navigation events come in through it and continue events go
     * out through it.
     */
    private val itemViewModel by activityViewModels<EsubMedicalFormItemViewModel>()

    /**
     * Holds a value only between onCreateView and onDestroyView, so it must not be read outside
     * that window.
     */
    private var binding: ViewholderEsubMedicalFormBinding? = null
    /**
     * Taken from the arguments and later replaced by the data of each navigation event; while it
     * is null, no tracking, Init or field-change dispatch happens.
     */
    internal var esub: Esub? = null
    /**
     * Holds the whole list from the last SubmitField, disabled fields included, so each change and
     * save gives the view model every field and not only the visible ones.
     */
    internal var lastFieldViewParams: List<FieldViewParam> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the "parcel_data" key is absent, esub stays null.
            esub = it.getParcelable("parcel_data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewholderEsubMedicalFormBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets the old view be collected while the fragment instance lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A screen view is sent on every resume, with a missing form type or plan code sent as an
        // empty string.
        esub?.let { esub ->
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-women_only",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so events stop after onDestroyView; each event is handled by
        // a new EsubMedicalWomenOnlyFunction.
        itemViewModel.navigationEvents
            .observe(viewLifecycleOwner) { EsubMedicalWomenOnlyFunction(this)(it) }

        binding!!.recyclerView.apply {
            setLayoutManager(LinearLayoutManager(context))
            adapter = fieldAdapter
            addItemDecoration(DividerItem(requireContext(), 1, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
            addItemDecoration(EndOffsetDividerItem(requireContext(), 1, 8, 2131100339, 48))
        }

        // States are delivered on the main thread because rendering touches views, and the
        // subscription is added to disposables.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                (states as EsubMedicalWomenOnlyState).let { state ->
                    Timber.d("render " + state::class.java.simpleName)
                    // Any state other than Loading hides the indicator, so the else branch has
                    // nothing left to do.
                    showLoading(state is EsubMedicalWomenOnlyState.Loading)
                    when (state) {
                        is EsubMedicalWomenOnlyState.Error -> {
                            showDefaultSnackBar(state.error)
                        }
                        is EsubMedicalWomenOnlyState.SubmitField -> {
                            // Stored before filtering so that hidden fields still travel back with
                            // the next change or save.
                            lastFieldViewParams = state.listFieldViewParam

                            // Only enabled fields are shown: with five params of which two are
                            // disabled, the list shows three rows but lastFieldViewParams keeps
                            // all five.
                            fieldAdapter.submitList(state.listFieldViewParam.filter {
                                it.isEnabled
                            })
                        }
                        is EsubMedicalWomenOnlyState.Verified -> {
                            // The result is tagged WOMEN_ONLY so the parent knows which step has
                            // finished.
                            itemViewModel.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(com.welvotix.sequispro.android.esub.general.EsubMedicalFormType.WOMEN_ONLY, state.esub)
                        }
                        else -> {

                        }
                    }
                }
            }, { e ->
                showDefaultSnackBar(StringUtil.getErrorMessage(e as Throwable))
            }).also {
                disposables.add(it)
            }

        // Dispatched after the subscription so the states Init produces reach the render code.
        esub?.let {
            viewModel.dispatch(EsubMedicalWomenOnlyIntent.Init(it))
        }
    }

    /**
     * Created with the fragment, before onViewCreated attaches it. The value argument is ignored
     * and only the field id is sent, so the view model must read the new value from the list.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(changedFieldId: Int, value: Any?) {
            esub?.let { esub ->
                viewModel.dispatch(
                    EsubMedicalWomenOnlyIntent.OnFieldContentChange(esub, lastFieldViewParams, changedFieldId)
                )
            }
        }
    })
}
