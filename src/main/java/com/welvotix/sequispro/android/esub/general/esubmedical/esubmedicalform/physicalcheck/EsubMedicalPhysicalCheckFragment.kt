/*
 * Shows the physical-check page of the medical form as a list of editable fields and drives it
 * through EsubMedicalPhysicalCheckViewModel. The submission is read from the arguments in
 * onCreate. onViewCreated subscribes to the view model's states and then dispatches Init, and each
 * field edit goes back as an intent carrying the last full field list. States re-render the list
 * or show errors and loading. A Verified state is passed to the activity-scoped
 * EsubMedicalFormItemViewModel, whose navigation events are in turn handed to
 * PhysicalCheckCallback.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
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
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.inject

class EsubMedicalPhysicalCheckFragment :
    BaseFragment() {

    /**
     * Null when the arguments hold no parcel_data. In that case no Init is dispatched, field edits
     * are dropped and no screen view is tracked.
     */
    internal var esub: Esub? = null

    private var binding: ViewholderEsubMedicalFormBinding? = null

    private val viewModelDelegate = activityViewModels<EsubMedicalFormItemViewModel>()
    internal val viewModel by inject<EsubMedicalPhysicalCheckViewModel>()

    /**
     * Full field list from the latest SubmitField state, disabled fields included, while the
     * adapter shows only enabled ones. It is sent back with every edit so the view model works
     * from the whole list.
     */
    internal var pendingFields: List<FieldViewParam> = emptyList()

    /**
     * Each value change dispatches OnFieldContentChange with the changed field id and
     * pendingFields; newValue itself is not put into the intent.
     */
    private val adapter = FieldAdapter(disposables,
        object : FieldViewParamCallback {
            override fun onValueChanged(fieldId: Int, newValue: Any?) {
                esub?.let {
                    viewModel.dispatch(
                        EsubMedicalPhysicalCheckIntent.OnFieldContentChange(
                            esub = it,
                            lastListFieldViewParam = pendingFields,
                            changedFieldId = fieldId
                        )
                    )
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        esub = arguments?.getParcelable("parcel_data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflated = ViewholderEsubMedicalFormBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    /**
     * binding is non-null only between onCreateView and onDestroyView, so it is cleared here to
     * avoid holding the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // A screen view is tracked on every resume, with empty strings sent for a null form type
        // or plan code.
        esub?.let {
            trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-medical_history-physical_exam",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "medical_history",
                TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent form asks this page to validate and save its current fields
        viewModelDelegate.value.navigationEvents.observe(viewLifecycleOwner, Observer { PhysicalCheckCallback(this, 6)(it) })

        // Decorations are drawn in the order they are added: DividerItem first, then the
        // start-offset and end-offset dividers.
        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubMedicalPhysicalCheckFragment.adapter

            addItemDecoration(
                DividerItem(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    16,
                    R.color.lightgray
                )
            )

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

        // Subscribed before Init is dispatched at the end of this method, so the render loop is in
        // place for the states Init produces. observeOn moves all rendering to the main thread.
        val disposable = viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe({ states ->
            (states as EsubMedicalPhysicalCheckState).let { state ->
                Timber.d("render " + state.javaClass.simpleName)
                // The loading indicator shows only while the state is Loading; every other state
                // hides it.
                showLoading(state is EsubMedicalPhysicalCheckState.Loading)
                when (state) {
                    is EsubMedicalPhysicalCheckState.Loading -> Unit
                    is EsubMedicalPhysicalCheckState.Error -> {
                        showDefaultSnackBar(state.error)
                    }
                    is EsubMedicalPhysicalCheckState.SubmitField -> {
                        pendingFields = state.listFieldViewParam
                        adapter.submitList(state.listFieldViewParam.filter(FieldViewParam::isEnabled))
                    }
                    is EsubMedicalPhysicalCheckState.Verified -> {
                        // Publishing to continueEvents hands the verified submission to the shared
                        // form view model, tagged as the physical-check page.
                        viewModelDelegate.value.continueEvents.value = EsubMedicalFormItemViewModel.ContinueData(com.welvotix.sequispro.android.esub.general.EsubMedicalFormType.PHYSICAL_CHECK, state.esub)
                    }
                }
            }
        }, {
            // An error from the stream ends this subscription, so after this snackbar no further
            // states are rendered on this view.
            val error = StringUtil.getErrorMessage(it as Throwable)
            showDefaultSnackBar(error)
        })
        disposables.add(disposable)

        esub?.let {
            viewModel.dispatch(
                EsubMedicalPhysicalCheckIntent.Init(it)
            )
        }
    }
}
