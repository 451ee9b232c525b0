/*
 * Shows an e-submission investment form and an optional list of investment types, driven by a view
 * model through intents and rendered states. onCreate binds the layout, wires two click listeners
 * and two lists, subscribes to the view model's state stream on the main thread, and only then
 * sends Init with the Esub from the launching intent's "parcel_data" extra. Each field edit goes
 * back as an OnFieldContentChange intent carrying the last rendered field list. A Saved state
 * returns the updated Esub to the caller with RESULT_OK and closes the screen, and onResume logs a
 * screen view whenever an Esub is present.
 */
package com.welvotix.sequispro.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.welvotix.sequispro.android.databinding.ActivityEsubInvestmentDirectBinding
import com.welvotix.sequispro.android.esub.general.EsubHeaderIndexAdapter
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectIntent
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectState
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

class EsubInvestmentDirectActivity : BaseActivity(true) {

    companion object {
        /** Opens the screen on [esub] (the investment index's continue, EsubInvestmentPaymentActivity there). */
        fun getIntent(context: Context, esub: Esub?) =
            Intent(context, EsubInvestmentDirectActivity::class.java).putExtra("parcel_data", esub)
    }

    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var binding: ActivityEsubInvestmentDirectBinding

    val viewModel by inject<EsubInvestmentDirectViewModel>()

    /**
     * Stays null until onCreate reads the extra; while null, field edits, Init and screen tracking
     * all do nothing.
     */
    var esub: Esub? = null

    /**
     * Full list from the latest SubmitField, disabled fields included, while the adapter shows
     * only enabled ones; empty until the first SubmitField arrives.
     */
    var fields: List<FieldViewParam> = emptyList()

    private val headerIndexAdapter = EsubHeaderIndexAdapter()
    /**
     * The adapter shares the activity's disposables, so its subscriptions are cleared together
     * with the activity's own.
     */
    private val fieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(index: Int, newValue: Any?) {
            // Only the index and the whole current field list are forwarded; newValue is not
            // passed on, so the view model works the change out from these.
            esub?.let { viewModel.sendIntent(EsubInvestmentDirectIntent.OnFieldContentChange(it, fields, index)) }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityEsubInvestmentDirectBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // The text and the button share one listener class, told apart by 0 here and 1 below.
        binding.actionText.setOnClickListener(EsubInvestmentDirectClickListener(this, 0))

        binding.fieldList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
            addItemDecoration(DividerItem(this@EsubInvestmentDirectActivity, 1, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(this@EsubInvestmentDirectActivity, 1, 8, 2131100339))
            addItemDecoration(EndOffsetDividerItem(this@EsubInvestmentDirectActivity, 1, 8, 2131100339))
        }

        binding.investmentTypeList.apply {
            layoutManager = LinearLayoutManager(this@EsubInvestmentDirectActivity)
            adapter = headerIndexAdapter
            addItemDecoration(DividerItem(this@EsubInvestmentDirectActivity, 1, 1, 2131100339, 1, 2131100302))
        }

        binding.actionButton.setOnClickListener(EsubInvestmentDirectClickListener(this, 1))

        // Subscribing before Init is sent means states emitted in response to Init are seen; each
        // emission is a list of states rendered in order.
        viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe({
            it.forEach { data ->
                timber.log.Timber.d("render ${data::class.java.simpleName}")

                // Every rendered state updates the loading indicator
                showLoading(data is EsubInvestmentDirectState.Loading)

                when (data) {
                    is EsubInvestmentDirectState.Error -> showSnackBar(data.error)

                    is EsubInvestmentDirectState.ShowInvestmentType -> {
                        // A null list hides the section, while an empty non-null list keeps it
                        // visible with no rows.
                        data.listInvestmentType?.let {
                            binding.investmentTypeLayout.visibility = View.VISIBLE
                            headerIndexAdapter.submitList(it)
                        } ?: run { binding.investmentTypeLayout.visibility = View.GONE }
                    }

                    is EsubInvestmentDirectState.SubmitField -> {
                        fields = data.listFieldViewParam
                        fieldAdapter.submitList(fields.filter { field -> field.isEnabled })
                    }

                    is EsubInvestmentDirectState.Saved -> {
                        // Uses the same "parcel_data" key as getIntent, so the caller reads the
                        // result the way it wrote the request.
                        setResult(RESULT_OK, Intent().apply {
                            putExtra("parcel_data", data.esub)
                        })
                        finish()
                    }

                    else -> Unit
                }
            }
        }, {
            // An error ends this RxJava subscription, so no later states are rendered after the
            // snackbar.
            showSnackBar(StringUtil.getErrorMessage(it))
        }).let { disposables.add(it) }

        // A null intent is treated the same as a missing extra.
        if (intent?.hasExtra("parcel_data") == true) {
            esub = intent.getParcelableExtra("parcel_data")
            esub?.let { viewModel.sendIntent(EsubInvestmentDirectIntent.Init(it)) }
        }
    }

    override fun onResume() {
        super.onResume()

        esub?.let {
            // A null spajFormType or planCode is sent as an empty string.
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-submission-investment",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "submission",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }

}
