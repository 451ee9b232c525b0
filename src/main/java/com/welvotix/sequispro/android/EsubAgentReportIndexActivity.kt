/*
 * Shows a list of agent-report form sections for one esub taken from the launching intent, and
 * opens the form screen for the section the user taps. The view model receives Reload intents
 * carrying the esub and emits batches of states, which are rendered on the main thread. Loading
 * toggles the progress indicator, errors show a snackbar, and ShowData fills the list. When the
 * form returns an updated esub, it replaces the local copy and the list is reloaded. Back and up
 * navigation hand that esub back to the caller only if it changed.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubAgentreportIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormParcelData
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexIntent
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexState
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubAgentReportIndexActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched, so nothing may read it earlier.
     */
    private lateinit var binding: ActivityEsubAgentreportIndexBinding

    /** The form returns the saved esub: it replaces the local copy and the list is rebuilt from it. */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.getParcelableExtra<Esub>("parcel_data")?.takeIf { result.resultCode == Activity.RESULT_OK }?.let {
            esub = it
            // Without this flag, finishWithResult would not pass the edited esub back to the
            // caller.
            changed = true
            viewModel.processIntent(EsubAgentReportIndexIntent.Reload(it))
        }
    }

    private val viewModel: EsubAgentReportIndexViewModel by inject()

    /**
     * Stays null if the launching intent has no extra; then item clicks, the reload and screen
     * tracking all do nothing.
     */
    private var esub: Esub? = null
    /**
     * Set only after the form returns RESULT_OK with an esub, and never reset.
     */
    private var changed: Boolean = false

    /**
     * Sets RESULT_OK with the esub only when one exists and was changed; otherwise it finishes
     * with whatever result is already set, which is RESULT_CANCELED by default.
     */
    private fun finishWithResult() {
        esub?.let { if (changed) {
            Intent().apply {
                putExtra("parcel_data", it)
                setResult(
                    Activity.RESULT_OK,
                    this
                )
            }
        } }
        finish()
    }

    /**
     * Routes system back through the same exit as the toolbar up button, so both return edits the
     * same way.
     */
    override fun onBackPressed() = finishWithResult()

    private val adapter: EsubIndexAdapter =
        EsubIndexAdapter(object : EsubIndexAdapter.Callback {
            // Passes the current esub together with the tapped row's formType to the form, with
            // page switching allowed.
            override fun onItemClick(data: EsubIndexViewParam) {
                esub?.let {
                    // Launch failures (e.g. an unknown form type) are ignored.
                    try {
                        // Class.forName and EsubAgentReportFormType.valueOf both throw when their
                        // names do not resolve; valueOf needs formType to match a constant name
                        // exactly.
                        launcher.launch(
                            Intent(
                                this@EsubAgentReportIndexActivity,
                                Class.forName("com.welvotix.sequispro.android.EsubAgentReportFormActivity"),
                            ).apply {
                                putExtra(
                                    "parcel_data",
                                    EsubAgentReportFormParcelData(
                                        it,
                                        EsubAgentReportFormType.valueOf(data.formType),
                                        canSwitchPage = true,
                                    ),
                                )
                            }
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView so that its root becomes the content view.
        binding = ActivityEsubAgentreportIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.rvEsubIndex.apply {
            layoutManager = LinearLayoutManager(
                this@EsubAgentReportIndexActivity,
                RecyclerView.VERTICAL,
                false,
            )
            adapter = this@EsubAgentReportIndexActivity.adapter
            // Three decorations are stacked on the same list: a divider, a start-offset divider
            // and an end-offset divider. They are applied in the order they are added.
            addItemDecoration(
                DividerItem(
                    this@EsubAgentReportIndexActivity,
                    RecyclerView.VERTICAL,
                    20,
                    2131100339,
                    1,
                    2131100302,
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EsubAgentReportIndexActivity,
                    RecyclerView.VERTICAL,
                    10,
                    2131100339,
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EsubAgentReportIndexActivity,
                    RecyclerView.VERTICAL,
                    10,
                    2131100339,
                )
            )
        }
        // Subscribing here, before the first Reload is sent below, means the states emitted for
        // that reload already have a listener.
        val disposable: Disposable =
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states: List<EsubAgentReportIndexState> ->
                    states.forEach { state ->
                        Timber.tag("kos")
                        Timber.d("render ${state.javaClass.simpleName}")
                        // Runs for every state, so any state other than Loading hides the
                        // indicator. For example, a batch of Loading then ShowData shows the
                        // indicator and then hides it.
                        showLoading(state is EsubAgentReportIndexState.Loading)
                        when (state) {
                            is EsubAgentReportIndexState.Error ->
                                showSnackBar(state.error)

                            is EsubAgentReportIndexState.ShowData ->
                                adapter.submitList(state.list)

                            else -> {}
                        }
                    }
                }, { throwable: Throwable ->
                    val error =
                        StringUtil.getErrorMessage(throwable)
                    // An error ends the Rx subscription, so after this message no later states are
                    // rendered.
                    showSnackBar(error)
                })
        // Kept in the base class's composite so it can be disposed along with the activity's other
        // subscriptions.
        compositeDisposable.add(disposable)
        val intent = intent
        // If the extra is missing, esub stays null and no reload is sent, so the list stays empty.
        if (intent != null) {
            esub = intent.getParcelableExtra<Esub>("parcel_data")
            esub?.let {
                viewModel.processIntent(EsubAgentReportIndexIntent.Reload(it))
            }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the form. A null spajFormType or
        // planCode is sent as an empty string.
        esub?.let { data ->
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-index",
                    TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                    TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                    TrackerParamKey.SPAJ_FORM_TYPE to (data.spajFormType ?: ""),
                    TrackerParamKey.PLAN_CODE to (data.planCode ?: ""),
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // home is the up arrow enabled in onCreate; handling it here keeps the result logic in
        // finishWithResult.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
