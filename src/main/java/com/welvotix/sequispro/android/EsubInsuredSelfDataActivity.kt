/*
 * Lets the user edit the insured's personal data for an Esub and hands the saved Esub back to the
 * caller. It reads an Esub from the "parcel_data" extra and sends an Init intent to the view
 * model. It then renders each list of states the view model emits on the main thread. User edits
 * flow from the FieldAdapter callback into view-model intents, and the save button sends
 * ClickSave. The callback, render and the click listener all share esub and fieldParams, and edits
 * and saving are skipped while esub is null.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuredSelfdataBinding
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataIntent
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataState
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.android.ext.android.get
import timber.log.Timber

class EsubInsuredSelfDataActivity : BaseActivity(true) {

    companion object {

        /**
         * Takes the activity explicitly so both the state stream and the field callback can drive
         * the UI the same way. Loading is shown only for the Loading state and hidden by every
         * other state.
         */
        fun render(activity: EsubInsuredSelfDataActivity, state: EsubInsuredSelfDataState) {
            Timber.d("render ${state::class.java.simpleName}")
            with(activity) {
                showLoading(state is EsubInsuredSelfDataState.Loading)
                when (state) {
                    is EsubInsuredSelfDataState.Error -> {
                        showSnackBar(state.error, 0)
                    }

                    is EsubInsuredSelfDataState.SubmitField -> {
                        fieldParams = state.listFieldViewParam
                        // Only enabled entries reach the adapter, but fieldParams keeps the full
                        // list. The save button's visibility is based on the full list, so a list
                        // of only disabled fields still shows it.
                        fieldAdapter.submitList(fieldParams.filter { it.isEnabled })
                        binding.btnSave.isVisible = fieldParams.isNotEmpty()
                    }

                    is EsubInsuredSelfDataState.Saved -> {
                        // The result uses the same "parcel_data" key the screen was started with,
                        // so the caller can read it back symmetrically.
                        val intent = Intent().putExtra("parcel_data", state.esub)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    is EsubInsuredSelfDataState.SaveEsub -> {
                        // Only updates the cached Esub used by later edits and saves; nothing on
                        // screen changes.
                        esub = state.esub
                    }

                    else -> Unit
                }
            }
        }
    }

    private lateinit var binding: ActivityEsubInsuredSelfdataBinding
    /**
     * The view model is resolved from Koin on first access, under a lock, not at construction.
     */
    private val viewModelDelegate =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EsubInsuredSelfDataViewModel>() }

    private val viewModel by viewModelDelegate

    /**
     * Stays null when the launching intent has no "parcel_data" extra. In that case field changes
     * and save clicks do nothing.
     */
    private var esub: Esub? = null
    /**
     * Written by render on every SubmitField state. It holds disabled entries too, and that full
     * list is what gets sent back to the view model.
     */
    var fieldParams: List<FieldViewParam> = listOf()
    private val fieldAdapter = FieldAdapter(
        compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
            @Suppress("CyclomaticComplexMethod")
            override fun onValueChanged(position: Int, value: Any?) {
                val currentEsub = esub ?: return
                if (viewModel.isFieldEnabled(position) && value is MasterParam) {
                    // This copy is taken before the local render below replaces fieldParams. So
                    // the confirm handler sends the list without the new selection and passes the
                    // chosen code separately.
                    val updateFieldParams = fieldParams.toMutableList()
                    ConfirmDialog().apply {
                        data = ConfirmDialogData(
                            title = this@EsubInsuredSelfDataActivity.getString(R.string.subtitle__confirm_clear_insured_relationship),
                            iconId = R.drawable.ic_help,
                            text = this@EsubInsuredSelfDataActivity.getString(R.string.hint__confirm_clear_insured_relationship_ktp),
                            buttonString = this@EsubInsuredSelfDataActivity.getString(R.string.button__ok_cool),
                            callback = object : ConfirmDialog.Callback {
                                override fun onConfirm() {
                                    viewModel.sendIntent(
                                        EsubInsuredSelfDataIntent.OnRelationChanged(
                                            currentEsub,
                                            updateFieldParams,
                                            value.customCode
                                        )
                                    )
                                }
                            }
                        )
                    }.show(supportFragmentManager, "")

                    // Show the chosen value on the changed field right away
                    val currentFieldParams =
                        fieldParams.map { fieldParam ->
                            if (fieldParam.viewType == position && fieldParam is FieldChooseSearch) {
                                fieldParam.copy(selectedMasterParam = value)
                            } else {
                                fieldParam
                            }
                        }
                    // Goes through render rather than the view model, so fieldParams, the adapter
                    // and the save button update exactly as if a SubmitField state had been
                    // emitted.
                    render(
                        this@EsubInsuredSelfDataActivity,
                        EsubInsuredSelfDataState.SubmitField(currentFieldParams)
                    )
                } else {
                    // Sends the full fieldParams list and the adapter position.
                    viewModel.sendIntent(
                        EsubInsuredSelfDataIntent.OnFieldContentChange(
                            currentEsub,
                            fieldParams,
                            position,
                        )
                    )
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before subscribing below, because render reads binding.btnSave.
        binding = ActivityEsubInsuredSelfdataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val clickListener = EsubInsuredSelfDataClickListener()
        with(binding) {
            btnBack.setOnClickListener(clickListener)
            with(rv) {
                layoutManager = LinearLayoutManager(context)
                adapter = fieldAdapter
                // Three decorations are stacked on the list: a 16-thick full-width divider, then
                // two 8-thick dividers offset by 48 at the start and at the end.
                addItemDecoration(
                    DividerItem(
                        context = this@EsubInsuredSelfDataActivity,
                        orientation = DividerItemDecoration.VERTICAL,
                        thickness = 16,
                        color = R.color.white
                    )
                )
                addItemDecoration(
                    StartOffsetDividerItem(
                        context = this@EsubInsuredSelfDataActivity,
                        orientation = DividerItemDecoration.VERTICAL,
                        thickness = 8,
                        color = R.color.white,
                        startOffset = 48
                    )
                )
                addItemDecoration(
                    EndOffsetDividerItem(
                        context = this@EsubInsuredSelfDataActivity,
                        orientation = DividerItemDecoration.VERTICAL,
                        thickness = 8,
                        color = R.color.white,
                        endOffset = 48
                    )
                )
            }

            btnSave.setOnClickListener(clickListener)
        }
        // Each emission is a batch of states rendered in order. Because every render call sets the
        // loading flag, the last state in the batch decides whether loading stays visible. A
        // stream error shows a snack bar, and after that RxJava delivers no more states.
        val disposable = viewModel
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                list.forEach { state ->
                    render(this, state)
                }
            }, { throwable ->
                showSnackBar(StringUtil.getErrorMessage(throwable), 0)
            })
        // This is the same disposables container passed to the adapter.
        disposables.add(disposable)
        intent?.let {
            if (it.hasExtra("parcel_data")) {
                // Init is sent only when the parcel is present and non-null.
                esub = it.getParcelableExtra("parcel_data")
                esub?.let { currentEsub ->
                    viewModel.sendIntent(EsubInsuredSelfDataIntent.Init(currentEsub))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume once esub is known. Missing spajFormType or
        // planCode values are reported as empty strings.
        esub?.let { currentEsub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-insured-personal_data",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "insured",
                    TrackerParamKey.SPAJ_FORM_TYPE to (currentEsub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (currentEsub.planCode ?: "")
                )
            )
        }
    }

    private inner class EsubInsuredSelfDataClickListener : View.OnClickListener {
        /**
         * Dispatches clicks by view id, and unknown ids are ignored. Save sends the full
         * fieldParams list. The outcome arrives later as a Saved state, which sets the result and
         * finishes the screen in render.
         */
        override fun onClick(view: View?) {
            view?.id?.let {
                when (it) {
                    binding.btnBack.id -> finish()
                    binding.btnSave.id -> esub?.let { currentEsub ->
                        viewModel.sendIntent(
                            EsubInsuredSelfDataIntent.ClickSave(
                                currentEsub,
                                fieldParams
                            )
                        )
                    }
                }
            }
        }
    }


}
