/*
 * Lists the payer sections of an Esub and opens the matching section screen when a row is tapped.
 * The Esub must arrive under "parcel_data", otherwise the screen closes at once. A Reload intent
 * makes the view model emit ShowData rows and ShowSelfHint visibility, which render applies.
 * Section screens are started through resultLauncher. An OK result with an Esub replaces the held
 * copy, reloads the list and sets dataChanged, so leaving by back or up returns the latest Esub
 * with RESULT_OK. If no section reported a change, no result is set.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubPayerIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexIntent
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexState
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import timber.log.Timber

import org.koin.android.ext.android.inject

import java.util.Locale

class EsubPayerIndexActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ActivityEsubPayerIndexBinding

    private val viewModel: EsubPayerIndexViewModel by inject()

    /**
     * Always the most recent copy. After a section returns, it is replaced by that section's
     * result, so later taps pass the edited data on.
     */
    private var esub: Esub? = null

    /**
     * Becomes true after the first OK result that carries the extra and is never reset while this
     * screen is open.
     */
    private var dataChanged: Boolean = false

    private val adapter: EsubIndexAdapter = EsubIndexAdapter(object : EsubIndexAdapter.Callback {
        override fun onItemClick(param: EsubIndexViewParam) {
            esub?.let {
                // Both sides are lowercased, so the match ignores case: a formType of "Bank" or
                // "bank" opens EsubPayerBankActivity. The class is loaded by its name. Any other
                // formType throws an Exception from inside the click callback.
                val cls = when (param.formType.lowercase(Locale.ROOT)) {
                    "SELF_DATA".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPayerSelfDataActivity")
                    "ADDRESS".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPayerAddressActivity")
                    "WORK".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPayerWorkActivity")
                    "TAX".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPayerTaxActivity")
                    "BANK".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPayerBankActivity")
                    "PAYMENT".lowercase(Locale.ROOT) -> Class.forName("com.welvotix.sequispro.android.EsubPayerPaymentActivity")
                    else -> throw Exception("Invalid type")
                }
                // The child screen gets the current esub under the same key that it reads and
                // returns, which is what resultLauncher expects to receive back.
                resultLauncher.launch(Intent(this@EsubPayerIndexActivity, cls).apply {
                    putExtra("parcel_data", it)
                })
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubPayerIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.rcy.layoutManager = LinearLayoutManager(this)
        binding.rcy.adapter = adapter
        binding.rcy.addItemDecoration(DividerItem(this, 1, 20, 2131100339, 1, 2131100302))
        binding.rcy.addItemDecoration(StartOffsetDividerItem(this, 1, 10, 2131100339))
        binding.rcy.addItemDecoration(EndOffsetDividerItem(this, 1, 10, 2131100339))

        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                for (state in states) {
                    render(state)
                }
            }, { throwable ->
                showSnackBar(StringUtil.getErrorMessage(throwable), 0)
            }))

        // onload
        val initialIntent = if (intent == null) null
        else intent.getParcelableExtra<Esub>("parcel_data")
        // Returning here skips setting esub and sending Reload. The subscription above has already
        // been added.
        if (initialIntent == null) {
            finish()
            return
        }
        esub = initialIntent
        viewModel.dispatch(EsubPayerIndexIntent.Reload(initialIntent))
    }

    override fun onResume() {
        super.onResume()
        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-payor-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "payor",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: "")
                )
            )
        }
    }

    private fun render(state: EsubPayerIndexState) {
        // A Timber tag applies only to the next logging call, here the render message.
        Timber.tag("kos")
        Timber.d("render ${state.javaClass.simpleName}")

        showLoading(state is EsubPayerIndexState.Loading)

        when (state) {
            is EsubPayerIndexState.Error -> {
                showSnackBar(state.error, 0)
            }
            is EsubPayerIndexState.ShowData -> {
                val data = state.listEsubPayerIndexData
                adapter.submitList(data)
            }
            is EsubPayerIndexState.ShowSelfHint -> {
                // GONE removes the hint from the layout entirely instead of just hiding it.
                binding.parent.visibility = if (state.show) View.VISIBLE else View.GONE
            }
            // Nothing more is needed, since showLoading above already handled the indicator.
            EsubPayerIndexState.Loading -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so finishWithResult alone decides the result and closes the screen.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * With no result set, the caller receives the default RESULT_CANCELED and keeps its own copy.
     */
    private fun finishWithResult() {
        esub?.let {
            if (dataChanged) {
                val result = Intent()
                result.putExtra("parcel_data", it)
                setResult(Activity.RESULT_OK, result)
            }
        }
        finish()
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * created, before it starts, as the result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // listen for updated data
            val intent = it.data
            // Canceled results, or results without the extra, leave esub, the list and dataChanged
            // unchanged.
            if (it.resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("parcel_data")) {
                val updatedEsub = intent.getParcelableExtra<Esub>("parcel_data")
                esub = updatedEsub
                updatedEsub?.let { r ->
                    viewModel.dispatch(EsubPayerIndexIntent.Reload(r))
                }
                // Set even when the parcel read back is null. In that case finishWithResult still
                // sets no result, because esub is null.
                dataChanged = true
            }
        }
}
