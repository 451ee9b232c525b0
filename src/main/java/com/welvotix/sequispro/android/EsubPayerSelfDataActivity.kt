/*
 * Shows an Esub's form fields in a list and lets the user edit and submit them, with the view
 * model deciding which fields exist and when saving is done. onCreate builds the layout, then
 * subscribes to the view model's stream of state lists, then dispatches Init with the Esub from
 * the "parcel_data" extra. Each state goes through the companion render, which updates loading,
 * errors and the field list, or returns the saved Esub and closes. Field edits come back through
 * the adapter callback, which dispatches intents to the view model, so the screen only changes
 * when the view model emits a new state.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPayerSelfdataBinding
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataIntent
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataState
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubPayerSelfDataActivity : BaseActivity(true) {

    companion object {
        const val initialCode = 0

        /**
         * Static so the subscription and the adapter callback can both drive the same activity.
         * Loading is shown only for a Loading state, so any other state, such as Error, hides it
         * before its own branch runs.
         */
        fun render(activity: EsubPayerSelfDataActivity, state: EsubPayerSelfDataState) {
            Timber.d("render ${state.javaClass.simpleName}")

            activity.showLoading(state is EsubPayerSelfDataState.Loading)

            when (state) {

                is EsubPayerSelfDataState.Error -> {
                    activity.showSnackBar(state.error)
                }

                is EsubPayerSelfDataState.SubmitField -> {
                    activity.fieldParams = state.listFieldViewParams
                    // The adapter gets only enabled params, but fieldParams keeps the full list,
                    // so dispatches below carry disabled fields as well.
                    activity.fieldAdapter.submitList(activity.fieldParams.filter { it.isEnabled })
                }

                is EsubPayerSelfDataState.Saved -> {
                    // The updated Esub goes back under the same "parcel_data" key that onCreate
                    // reads it from.
                    Intent().apply {
                        putExtra("parcel_data", state.esub)
                    }.also {
                        activity.setResult(Activity.RESULT_OK, it)
                    }
                    activity.finish()
                }

                else -> Unit
            }
        }
    }

    private lateinit var binding: ActivityEsubPayerSelfdataBinding
    val viewModel: EsubPayerSelfDataViewModel by inject()
    /**
     * The full field list from the latest SubmitField; it is read again when a field changes.
     */
    @JvmField var fieldParams: List<FieldViewParam> = emptyList()
    /**
     * Set only from the launch extras; while it is null, field changes and screen tracking are
     * ignored.
     */
    @JvmField var esub: Esub? = null

    private val fieldAdapter = FieldAdapter(compositeDisposable = disposables,
        callback = object : FieldViewParamCallback {
        override fun onValueChanged(id: Int, value: Any?) {
            esub?.let { esub ->
                if (viewModel.isFieldVisible(id) && value is MasterParam) {
                    // This copy is taken before the render below replaces fieldParams, so a
                    // confirmed relation change sends the list without the new selection, with the
                    // relation passed separately as its customCode.
                    val fieldParams2 = fieldParams.toList()
                    val confirmDialog = ConfirmDialog()
                    confirmDialog.data = ConfirmDialogData(
                        title = getString(R.string.info),
                        iconId = R.drawable.ic_info_wrapped,
                        text = getString(R.string.payer_relation_change_warning),
                        buttonString = getString(R.string.yes),
                        callback = object : ConfirmDialog.Callback {
                            override fun onConfirm() {
                                viewModel.dispatch(
                                    EsubPayerSelfDataIntent.OnRelationChanged(
                                        esub = esub,
                                        fields = fieldParams2,
                                        relation = value.customCode,
                                    )
                                )
                            }
                        }
                    )

                    // The dialog uses an empty fragment tag.
                    confirmDialog.show(
                        supportFragmentManager,
                        ""
                    )
                    // Runs right after the dialog is shown, without waiting for an answer, so the
                    // new selection is on screen at once. The view model gets the change only from
                    // onConfirm.
                    render(
                        activity = this@EsubPayerSelfDataActivity,
                        state = EsubPayerSelfDataState.SubmitField(
                            listFieldViewParams = fieldParams.map {
                                // Only the param whose viewType equals the changed id, and only if
                                // it is a FieldChooseSearch, gets the new selectedMasterParam.
                                // Every other param is kept as it is.
                                when {
                                    it.viewType != id -> it
                                    it is FieldChooseSearch -> it.copy(
                                        selectedMasterParam = value
                                    )

                                    else -> it
                                }
                            })
                    )
                } else {
                    // Any other change sends the current fieldParams and the field id. The new
                    // value itself is not part of this intent.
                    viewModel.dispatch(
                        EsubPayerSelfDataIntent.OnFieldContentChange(
                            esub = esub,
                            fields = fieldParams,
                            fieldId = id,
                        )
                    )
                }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubPayerSelfdataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back and next use the same listener class, told apart by 0 and 1.
        binding.btnBack.setOnClickListener(EsubPayerSelfDataClickListener(this, 0))
        binding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            // All three decorations are added to the list, so each draws in addition to the
            // others.
            addItemDecoration(
                DividerItem(
                    context = this@EsubPayerSelfDataActivity,
                    orientation = 1,
                    thickness = 16,
                    color = R.color.divider_field
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    context = this@EsubPayerSelfDataActivity,
                    orientation = 1,
                    thickness = 8,
                    color = R.color.divider_field,
                    startOffset = 48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    context = this@EsubPayerSelfDataActivity,
                    orientation = 1,
                    thickness = 8,
                    color = R.color.divider_field,
                    endOffset = 48
                )
            )
        }
        binding.btnNext.setOnClickListener(EsubPayerSelfDataClickListener(this, 1))
        // The subscription is made before Init is dispatched below, so render is already listening
        // for the states that Init produces. Each emission is a list, and its states are rendered
        // in order. A stream error becomes a snackbar message, and the subscription is kept in
        // disposables.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listState ->
                    listState.forEach { state ->
                        render(
                            activity = this,
                            state = state
                        )
                    }
                },
                { throwable ->
                    val message = StringUtil.getErrorMessage(throwable = throwable)
                    showSnackBar(activity = this, message = message)
                }
            )
            .also { disposables.add(it) }

        // Init is dispatched only if the extra exists and yields a non-null Esub. Otherwise the
        // list stays empty.
        intent?.extras?.apply {
            if (containsKey("parcel_data")) {
                esub = getParcelable("parcel_data")
                esub?.let { esub ->
                    viewModel.dispatch(
                        EsubPayerSelfDataIntent.Init(
                            esub = esub
                        )
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A screen view is tracked on every resume once an Esub is loaded. A null spajFormType or
        // planCode is sent as an empty string.
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-payor-personal_data",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "payor",
                    TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (esub.planCode ?: ""),
                )
            )
        }
    }
}
