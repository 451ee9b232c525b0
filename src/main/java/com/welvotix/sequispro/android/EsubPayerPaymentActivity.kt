/*
 * Shows an esub's payer payment fields as an editable list, and returns the saved esub to the
 * caller. The screen reads the esub from the launching intent and sends intents to the view model:
 * Init at start, OnFieldContentChange on each edit, and ClickSave once the user confirms. It draws
 * each state the view model emits on the main thread. The esub and the last full field list are
 * kept on the activity, and every intent that is dispatched carries them.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import com.welvotix.sequispro.android.databinding.ActivityEsubPayerPaymentBinding
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentIntent
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentState
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.android.ext.android.inject

/**
 * Tracks a screen view on each resume and draws states until a Saved state returns RESULT_OK and
 * finishes the screen.
 */
class EsubPayerPaymentActivity : BaseActivity(true) {
    /**
     * Assigned in onCreate before any view is used, so it must not be read before then.
     */
    private lateinit var binding: ActivityEsubPayerPaymentBinding

    //region dependency
    val viewModel by inject<EsubPayerPaymentViewModel>()
    //endregion

    //region variable
    @JvmField var esub: Esub? = null
    /**
     * Starts empty and is replaced by each SubmitField state. It keeps disabled fields too, while
     * the adapter only shows enabled ones, so intents always carry the complete list.
     */
    @JvmField var listFieldViewParam = listOf<FieldViewParam>()
    //endregion

    //region widget
    private val adapter = FieldAdapter(disposables, object : FieldViewParamCallback {

        // The new value is not forwarded. The view model gets the changed field id plus the last
        // full list. Edits made before an esub is loaded are dropped.
        override fun onValueChanged(fieldId: Int, newValue: Any?) {
            esub?.let {
                viewModel.dispatch(
                    EsubPayerPaymentIntent.OnFieldContentChange(
                        esub = it,
                        lastListFieldViewParam = listFieldViewParam,
                        changedFieldId = fieldId
                    )
                )
            }
        }
    })
    //endregion

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set before any listener or the list below is wired up, since
        // those all go through it.
        binding = ActivityEsubPayerPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //region setup widget
        binding.buttonBack.setOnClickListener(EsubPayerPaymentClickListener(this, 0))

        // A vertical, non-reversed list, with three divider decorations drawn in the order they
        // are added.
        binding.rvEsub.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@EsubPayerPaymentActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@EsubPayerPaymentActivity,
                    1,
                    16,
                    R.color.eaeae8
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubPayerPaymentActivity,
                    1,
                    8,
                    R.color.eaeae8,
                    48,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubPayerPaymentActivity,
                    1,
                    8,
                    R.color.eaeae8,
                    48,
                )
            )
        }


        // Saving itself is dispatched only from the confirm dialog's onConfirm below.
        binding.buttonSave.setOnClickListener(EsubPayerPaymentClickListener(this, 1))
        //endregion

        val disposable = viewModel
            .listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listState ->
                    listOf(listState).forEach { state ->
                        Timber.d("render ${state.javaClass.simpleName}")
                        // This runs for every state, so any state other than Loading hides the
                        // loading indicator.
                        showLoading(state is EsubPayerPaymentState.Loading)
                        when (state) {
                            is EsubPayerPaymentState.Error -> {
                                // The error carried by the state is shown as the snackbar message
                                // and the current list is left as it is.
                                showSnackBar(message = state.error)
                            }
                            is EsubPayerPaymentState.SubmitField -> {
                                // The full list is stored before filtering, so the next intent
                                // sees disabled fields as well.
                                listFieldViewParam = state.listFieldViewParam
                                // Only the enabled fields are shown.
                                val list = state.listFieldViewParam.filter { it.isEnabled }
                                adapter.submitList(list)
                            }

                            is EsubPayerPaymentState.Saved -> {
                                val intent = Intent().apply {
                                    // The result uses the same "parcel_data" key that the esub was
                                    // read from at start.
                                    putExtra("parcel_data", state.esub)
                                }
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                            // The dialog only offers confirmation. Cancelling it dispatches
                            // nothing and leaves the fields unchanged.
                            EsubPayerPaymentState.ShowConfirmPaymentMethod -> {
                                val confirmDialog = ConfirmDialog().apply {
                                    data = this@EsubPayerPaymentActivity.run {
                                        ConfirmDialogData(
                                            title = getString(R.string.title_dialog_confirmation_spaj),
                                            iconId = R.drawable.ic_payment,
                                            text = getString(R.string.message_dialog_confirm_payment),
                                            buttonString = getString(R.string.button_dialog_confirm_spaj),
                                            callback = object : ConfirmDialog.Callback {
                                                override fun onConfirm() {
                                                    // Saving happens only after the user confirms. It
                                                    // sends the current esub and the full field list,
                                                    // with the confirmation off.
                                                    esub?.let {
                                                        viewModel.dispatch(
                                                            EsubPayerPaymentIntent.ClickSave(
                                                                esub = it,
                                                                lastListFieldViewParam = listFieldViewParam,
                                                                shouldConfirmPaymentMethod = false
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        )
                                    }
                                }
                                // The dialog is shown with an empty tag, so it is not looked up by
                                // tag later.
                                confirmDialog.show(supportFragmentManager, "")
                            }
                            else -> {}
                        }
                    }
                },
                { throwable ->
                    val errorMessage = StringUtil.getErrorMessage(throwable)
                    // Under RxJava rules, an error ends the stream, so no state after this one is
                    // drawn on this screen.
                    showSnackBar(errorMessage)
                }
            )
        // The subscription goes into the activity's shared disposables, the same collection passed
        // to the adapter.
        disposables.add(disposable)

        // The subscription above exists before Init is dispatched here, so the view is already
        // listening when the view model starts work.
        val bundle = intent
        // Without the extra, or if it holds no esub, nothing is dispatched and the list stays
        // empty.
        if (bundle != null && bundle.hasExtra("parcel_data")) {
            esub = bundle.getParcelableExtra(
                "parcel_data"
            )
            esub?.let { viewModel.dispatch(EsubPayerPaymentIntent.Init(esub = it)) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen views are tracked on every resume, but only once an esub is loaded. A null form
        // type or plan code is sent as an empty string.
        esub?.let { esub ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    Pair(
                        first = TrackerParamKey.SCREENNAME,
                        second = "sales_spaj-payor-payment_method"
                    ),
                    Pair(first = TrackerParamKey.SCREENCATEGORY, second = "sales_spaj"),
                    Pair(first = TrackerParamKey.SCREENSUBCATEGORY, second = "payor"),
                    Pair(first = TrackerParamKey.SPAJ_FORM_TYPE, second = esub.spajFormType.orEmpty()),
                    Pair(first = TrackerParamKey.PLAN_CODE, second = esub.planCode.orEmpty())
                )
            )
        }
    }
    //endregion

    companion object {
        //region constant
        const val REQUEST_CODE = 0
        //endregion
    }
}
