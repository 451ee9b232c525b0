/*
 * Shows the payer bank section of an Esub as a list of editable fields, driven by an injected view
 * model. The Esub comes from the launching intent under "parcel_data" and is sent as Init. The
 * view model then emits lists of states, which are rendered in order on the main thread. Each
 * field edit goes from the adapter callback back to the view model together with the current field
 * list and the edited index. A Saved state returns the updated Esub to the caller with RESULT_OK
 * and closes the screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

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
import com.welvotix.sequispro.android.databinding.ActivityEsubPayerBankBinding
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankIntent
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankState
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import timber.log.Timber

import org.koin.android.ext.android.inject

class EsubPayerBankActivity : BaseActivity(true) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivityEsubPayerBankBinding

    /**
     * Set once in onCreate from the launch extra. While it is null, field edits are not dispatched
     * and no screen view is tracked.
     */
    @JvmField var esub: Esub? = null

    val viewModel: EsubPayerBankViewModel by inject()

    /**
     * Holds the whole list from the last SubmitField state, including disabled fields, and this
     * whole list is what each edit sends to the view model.
     */
    @JvmField var fields: List<FieldViewParam> = emptyList()
    private val adapter: FieldAdapter = FieldAdapter(disposables, object : FieldViewParamCallback {
        override fun onValueChanged(index: Int, value: Any?) {
            esub?.let {
                viewModel.dispatch(EsubPayerBankIntent.OnFieldContentChange(it, fields, index))
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubPayerBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both click handlers use the same listener class. The second argument (0 here, 1 for the
        // hint below) tells them apart.
        binding.btnNext.setOnClickListener(EsubPayerBankClickListener(this, 0))

        binding.rcy.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EsubPayerBankActivity.adapter
            // The three decorations take the same arguments apart from the third value, 16 for
            // this one and 8 for the start and end offsets.
            addItemDecoration(DividerItem(this@EsubPayerBankActivity, 1, 16, 2131100339))
            addItemDecoration(StartOffsetDividerItem(this@EsubPayerBankActivity, 1, 8, 2131100339))
            addItemDecoration(EndOffsetDividerItem(this@EsubPayerBankActivity, 1, 8, 2131100339))
        }

        binding.tvHint.setOnClickListener(
            EsubPayerBankClickListener(this, 1)
        )

        // Each emission is a list of states, rendered one at a time in order. An error in the
        // stream shows its message in a snackbar.
        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states as List<EsubPayerBankState>) {
                    render(state)
                }
            }, { throwable ->
                showSnackBar(StringUtil.getErrorMessage(throwable as Throwable), 0)
            }))

        // onload
        val initialIntent = if (intent == null || !intent.hasExtra("parcel_data")) null
        else intent.getParcelableExtra<Esub>("parcel_data")
        // If the extra is missing, esub stays null and Init is never sent, so no fields are ever
        // submitted.
        esub = initialIntent
        initialIntent?.let {
            viewModel.dispatch(EsubPayerBankIntent.Init(it))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view. Missing form
        // type or plan code are sent as empty strings.
        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-payor-bank",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "payor",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }

    private fun render(state: EsubPayerBankState) {
        Timber.d("render ${state.javaClass.simpleName}")

        // Any state other than Loading hides the indicator, including Error and Saved.
        showLoading(state is EsubPayerBankState.Loading)

        when (state) {
            is EsubPayerBankState.Error -> {
                showSnackBar(state.error, 0)
            }
            is EsubPayerBankState.SubmitField -> {
                // The list is stored before filtering, so the view model still receives disabled
                // fields on later edits.
                fields = state.listFieldViewParams
                adapter.submitList(fields.filter { fa -> fa.isEnabled })
            }
            is EsubPayerBankState.Saved -> {
                // The result uses the same "parcel_data" key that the caller used for the input
                // Esub.
                val result = Intent()
                result.putExtra("parcel_data", state.esub)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
            else -> {}
        }
    }
}
