/*
 * Shows a product-info header list and a status badge for one section, driven by the view model's
 * state stream, and hands the current Esub on to a follow-up screen. On create the Esub parcel is
 * read from the launching intent and a Reload intent is sent. The view model then emits lists of
 * states that are rendered in order: ShowData fills the list and badge, SaveEsub replaces the
 * stored Esub and marks it saved, and Error shows a snackbar. Back and toolbar home return the
 * Esub to the caller only after a SaveEsub state has arrived, while an OK result from the
 * follow-up screen closes this one at once.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubInvestmentIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubHeaderIndexAdapter
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexIntent
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexState
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubInvestmentIndexActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ActivityEsubInvestmentIndexBinding
    private val viewModel: EsubInvestmentIndexViewModel by inject()
    private val headerAdapter = EsubHeaderIndexAdapter()
    /**
     * Set only when a SaveEsub state arrives, and never reset. Together with a non-null esub it
     * decides whether finishWithResult hands data back.
     */
    private var esubSaved: Boolean = false
    /**
     * Starts as the parcel from the launching intent and is overwritten by each SaveEsub state. It
     * is what Continue passes forward and what is returned on exit.
     */
    private var esub: Esub? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires. Only RESULT_OK is acted on: the caller receives RESULT_OK with an empty
     * intent, not the esub. Any other result leaves this screen open.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultCallback {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubInvestmentIndexBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.progressBar.visibility = View.GONE

        binding.rvEsubHeader.layoutManager = LinearLayoutManager(this)
        binding.rvEsubHeader.adapter = headerAdapter
        binding.rvEsubHeader.addItemDecoration(
            DividerItem(
                this, RecyclerView.VERTICAL, 1,
                R.color.line_color, 1,
                R.color.divider_color
            )
        )

        binding.buttonContinue.setOnClickListener {
            resultLauncher.launch(
                EsubInvestmentDirectActivity.getIntent(
                    this@EsubInvestmentIndexActivity,
                    esub
                )
            )
        }

        // Each emission is a list of states rendered one by one on the main thread. For example,
        // [Loading, ShowData] calls showLoading(true) and then showLoading(false) before filling
        // the view, so the last state in a list decides the loading flag.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.forEach { state ->
                    Timber.tag("kos")
                    Timber.d("render ${state::class.java.simpleName}")
                    showLoading(state is EsubInvestmentIndexState.Loading)

                    when (state) {
                        is EsubInvestmentIndexState.Error -> {
                            showSnackBar(this, state.error)
                        }

                        is EsubInvestmentIndexState.ShowData -> {
                            binding.progressBar.visibility = View.VISIBLE
                            handleInitView(state.esubInvestmentViewParam)
                        }

                        is EsubInvestmentIndexState.SaveEsub -> {
                            esub = state.esub
                            esubSaved = true
                        }

                        else -> {

                        }
                    }
                }
            }, {
                // In RxJava an onError ends the subscription, so after this snackbar no further
                // states are rendered.
                showSnackBar(this, StringUtil.getErrorMessage(it))
            })

        compositeDisposable.add(disposable)

        // If the extra is missing, no Reload is sent and the list stays empty until some other
        // state arrives.
        val intent = intent
        if (intent != null) {
            esub = intent.getParcelableExtra<Esub>("parcel_data")
            esub?.also {
                viewModel.sendIntent(EsubInvestmentIndexIntent.Reload(it))
            }
        } else {
            finish()
        }
    }

    /**
     * The list is always replaced, while the section is shown only when howToInvest is non-null.
     * Text color and background are chosen separately, and error is checked before complete. So
     * isError=true with isComplete=true gives green_button text on bg_status_error, and
     * false/false gives line_dot_color on bg_status_default.
     */
    private fun handleInitView(
        esubInvestmentViewParam: EsubInvestmentViewParam
    ) {
        headerAdapter.submitList(esubInvestmentViewParam.listProductInfoItem)

        esubInvestmentViewParam.howToInvest?.also {
            binding.clSectionContentManfaat.visibility = View.VISIBLE

            val colorId = when {
                it.isComplete.not() && it.isError.not() -> R.color.line_dot_color
                else -> R.color.green_button
            }

            binding.tvStatusManfaat.setTextColor(ResourcesCompat.getColor(resources, colorId, null))

            val res = when {
                it.isError -> R.drawable.bg_status_error
                it.isComplete -> R.drawable.bg_status_done
                else -> R.drawable.bg_status_default
            }

            binding.tvStatusManfaat.setBackgroundResource(res)

        } ?: run {
            binding.clSectionContentManfaat.visibility = View.GONE
        }
    }

    /**
     * Back and toolbar home both go through finishWithResult, so the caller sees the same result
     * either way.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finishWithResult()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun finishWithResult() {
        // When this is false no result is set here, so the caller gets the platform default of
        // RESULT_CANCELED with no data.
        if (esub != null && esubSaved) {
            val intent = Intent().also {
                it.putExtra("parcel_data", esub)
            }
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Runs on every resume, including a return from the follow-up screen. It is skipped while esub
     * is null, and a missing spajFormType or planCode is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        esub?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-submission-detail",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "submission",
                    TrackerParamKey.SPAJ_FORM_TYPE to (it.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (it.planCode ?: ""),
                )
            )
        }
    }

}
