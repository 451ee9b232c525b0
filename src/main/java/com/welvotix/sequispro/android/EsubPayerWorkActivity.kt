/*
 * Shows the payer employment form for an Esub as a list of editable fields and returns the edited
 * Esub to the caller. The Esub comes from the intent extra "parcel_data" and is dispatched to the
 * view model as Init once the state subscription exists. Rendered states switch between the field
 * content and an error panel with a retry button, show loading and snackbar errors, or finish with
 * RESULT_OK on Saved. Field edits flow back as OnFieldContentChange intents carrying the Esub, the
 * full field list and the edited position.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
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
import com.welvotix.sequispro.android.databinding.ActivityEsubPayerWorkBinding
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkIntent
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkState
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber
import org.koin.android.ext.android.inject

class EsubPayerWorkActivity : BaseActivity(true) {

    private lateinit var binding: ActivityEsubPayerWorkBinding
    /**
     * Filled only from the launching intent; while null, edits are ignored and onResume tracks
     * nothing.
     */
    @JvmField var esub: Esub? = null
    val viewModel by inject<EsubPayerWorkViewModel>()

    /**
     * Keeps every field from the last SubmitField, including disabled ones that the adapter never
     * shows.
     */
    @JvmField var fields: List<FieldViewParam> = emptyList()
    /**
     * Needs disposables from BaseActivity at construction time. The callback looks up esub and
     * fields at edit time, so it always sends the latest full list with the position reported by
     * the adapter.
     */
    private val adapter = FieldAdapter(disposables, FieldViewParamCallback { position, _ ->
        esub?.let { esub ->
            viewModel.dispatch(EsubPayerWorkIntent.OnFieldContentChange(
                esub,
                fields,
                position
            ))
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEsubPayerWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            // 0 = back action, 1 = save action, 2 = retry action
            btnBack.setOnClickListener(EsubPayerWorkClickListener(this@EsubPayerWorkActivity, 0))

            rvInput.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@EsubPayerWorkActivity.adapter

                // Three dividers share the list, one given 16 and two offset variants given 8,
                // each with the same final argument.
                addItemDecoration(DividerItem(this@EsubPayerWorkActivity, RecyclerView.VERTICAL, 16, 2131100339))
                addItemDecoration(StartOffsetDividerItem(this@EsubPayerWorkActivity, RecyclerView.VERTICAL, 8, 2131100339))
                addItemDecoration(EndOffsetDividerItem(this@EsubPayerWorkActivity, RecyclerView.VERTICAL, 8, 2131100339))
            }

            btnSave.setOnClickListener(EsubPayerWorkClickListener(this@EsubPayerWorkActivity, 1))
            btnRetry.setOnClickListener(EsubPayerWorkClickListener(this@EsubPayerWorkActivity, 2))
        }

        // States arrive in lists and are handled one by one on the main thread. An error from the
        // stream itself only shows a snackbar, and the subscription stops after it.
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { list ->
                list.forEach { state ->
                    Timber.d("render ${state::class.java.simpleName}")

                    // Evaluated for each state, so a list such as [Loading, ErrorRetry] ends with
                    // the indicator hidden.
                    showLoading(state is EsubPayerWorkState.Loading)

                    when (state) {
                        is EsubPayerWorkState.Loading -> {}
                        is EsubPayerWorkState.Error -> showSnackBar(state.error)
                        is EsubPayerWorkState.SubmitField -> {
                            // SubmitField undoes what ErrorRetry sets, so a successful retry
                            // brings the form back and hides the error panel.
                            binding.llError.isGone = true
                            binding.clContent.isVisible = true

                            fields = state.fieldViewParams
                            // The adapter receives only enabled fields; with four fields and one
                            // disabled, three rows are shown while fields keeps all four.
                            adapter.submitList(fields.filter { it.isEnabled })
                        }
                        is EsubPayerWorkState.Saved -> {
                            // Reuses the "parcel_data" key from the incoming intent so the caller
                            // can read the updated Esub.
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("parcel_data", state.esub)
                            })
                            finish()
                        }
                        // An object case, matched without is. It hides the form and shows the
                        // error panel; btnRetry is the way back out of this panel.
                        EsubPayerWorkState.ErrorRetry -> {
                            binding.llError.isVisible = true
                            binding.clContent.isGone = true
                        }
                    }
                }
            }, Consumer { throwable ->
                showSnackBar(StringUtil.getErrorMessage(throwable))
            }).also { disposables.add(it) }

        // Placed after subscribing so the states answering Init are handled here. A missing or
        // null extra means Init is never dispatched.
        intent?.apply {
            if (hasExtra("parcel_data")) {
                esub = getParcelableExtra("parcel_data")
                esub?.let { esub ->
                    viewModel.dispatch(EsubPayerWorkIntent.Init(esub))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks a screen view on each resume while an Esub is present, sending an empty string
        // for a null spajFormType or planCode.
        esub?.apply {
            trackerUsecase
                .trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to "sales_spaj-payor-employment_data",
                        TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                        TrackerParamKey.SCREENSUBCATEGORY to "payor",
                        TrackerParamKey.SPAJ_FORM_TYPE to (spajFormType ?: ""),
                        TrackerParamKey.PLAN_CODE to (planCode ?: "")
                    )
                )
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
