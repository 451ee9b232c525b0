/*
 * Lists the insurance statement forms of one Esub record, opens the detail screen for a tapped
 * row, and hands the possibly updated record back to its caller. The record comes from the
 * launching intent and is sent to the view model as Reload. The view model answers with lists of
 * states that fill the adapter. When a detail screen returns RESULT_OK, its record replaces the
 * current one, the edited flag is set, and the list is reloaded. Both back and the toolbar home
 * arrow go through finishWithResult, which returns the record only if something was edited.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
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
import com.welvotix.sequispro.android.databinding.ActivityEsubInsuranceinfoIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexState
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubInsuranceInfoIndexActivity : BaseActivity() {

    private lateinit var binding: ActivityEsubInsuranceinfoIndexBinding
    private val viewModel: EsubInsuranceInfoIndexViewModel by inject()
    /**
     * Set only when a detail screen returns RESULT_OK, and never cleared afterwards.
     */
    private var edited = false
    /**
     * The current record, replaced by every successful result from a detail screen.
     */
    private var esub: Esub? = null

    companion object {
        const val requestCode = 0
    }


    private val adapter: EsubIndexAdapter = EsubIndexAdapter(object: EsubIndexAdapter.Callback {
        override fun onItemClick(item: EsubIndexViewParam) {
            // Taps are ignored while no record is loaded.
            esub?.let {
                // Both sides are lowercased, so the match ignores case: "applied_insurance" and
                // "APPLIED_INSURANCE" both open the applied screen. Any other form type throws.
                val clazz = when (item.formType.lowercase()) {
                    "APPLIED_INSURANCE".lowercase() -> EsubInsuranceInfoAppliedActivity::class.java
                    "REJECTED_INSURANCE".lowercase() -> EsubInsuranceInfoRejectedActivity::class.java
                    else -> throw Exception("Invalid type")
                }
                val intent = Intent(this@EsubInsuranceInfoIndexActivity, clazz)
                // The detail screen gets the whole record, not the tapped row.
                intent.putExtra("parcel_data", it)
                resultLauncher.launch(intent)
            }
        }
    })

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // If the result carries no record, esub becomes null while edited is still true. In
            // that case no reload runs and finishWithResult sets no result.
            esub = result.data?.getParcelableExtra("parcel_data")
            edited = true
            esub?.let {
                viewModel.sendIntent(EsubInsuranceInfoIndexIntent.Reload(it))
            }
        }
    }


    /**
     * A result is set only when both a record exists and it was edited. Otherwise the activity
     * finishes with the default RESULT_CANCELED.
     */
    private fun finishWithResult() {
        esub?.let {
            if (edited) {
                val intent = Intent()
                intent.putExtra("parcel_data", it)
                setResult(RESULT_OK, intent)
            }
        }
        finish()
    }

    /**
     * Back is routed through the same path as the toolbar home arrow, so an edited record is
     * returned either way.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubInsuranceinfoIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // setup recycler
        with(binding.itemsList) {
            layoutManager = LinearLayoutManager(this@EsubInsuranceInfoIndexActivity)
            adapter = this@EsubInsuranceInfoIndexActivity.adapter

            // 2131100339 is the divider colour resource
            addItemDecoration(DividerItem(this@EsubInsuranceInfoIndexActivity, 1, 20, 2131100339, 1, R.color.black))
            addItemDecoration(StartOffsetDividerItem(this@EsubInsuranceInfoIndexActivity, 1, 10, 2131100339))
            addItemDecoration(EndOffsetDividerItem(this@EsubInsuranceInfoIndexActivity, 1, 10, 2131100339))
        }

        // flow controller
        viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                list.forEach { viewState ->

                    Timber.tag("kos")
                    Timber.d("render ${viewState.javaClass.simpleName}")

                    showLoading(viewState is EsubInsuranceInfoIndexState.Loading)

                    when (viewState) {
                        is EsubInsuranceInfoIndexState.Loading -> {}  // handled on showLoading()
                        is EsubInsuranceInfoIndexState.Error -> {
                            showSnackBar(viewState.error)
                        }
                        is EsubInsuranceInfoIndexState.ShowData -> {
                            adapter.submitList(viewState.list)
                        }
                    }
                }
            }, { t ->
                showSnackBar(StringUtil.getErrorMessage(t))
            })
            .also { disposables.add(it) }

        // With an intent but no "parcel_data" extra, no Reload is sent and the list stays as first
        // set up.
        if (intent != null) {
            esub = intent.getParcelableExtra("parcel_data")
            esub?.let { esubData ->
                viewModel.sendIntent(EsubInsuranceInfoIndexIntent.Reload(esubData))
            }
        } else {
            finish()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow enabled in onCreate.
            android.R.id.home -> {
                finishWithResult()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        esub?.let {
            // A null spajFormType or planCode is tracked as an empty string.
            trackerUsecase.trackEvent(
                // event
                TrackerEvent.SCREENVIEW,
                // params
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-statement-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "statement",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: ""),
                )
            )
        }
    }

}
