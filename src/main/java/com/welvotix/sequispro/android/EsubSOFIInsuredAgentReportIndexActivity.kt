/*
 * Shows the agent-report forms of one insured SOFI record as a list, opens a form when a row is
 * tapped, and passes the updated record back when the screen closes. onCreate reads the SOFI and
 * insured form type from the launching intent and dispatches Reload to the view model, whose
 * emitted states are rendered as a loading indicator, a snackbar error or a new adapter list. A
 * form that returns RESULT_OK replaces the held SOFI and triggers another Reload. Back and the
 * toolbar up button both go through finishWithResult, and a screen-view event is tracked on every
 * resume.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEsubSofiInsuredAgentreportIndexBinding
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexState
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class EsubSOFIInsuredAgentReportIndexActivity : BaseActivity() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    private lateinit var binding: ActivityEsubSofiInsuredAgentreportIndexBinding

    private val viewModel: EsubSOFIInsuredAgentReportIndexViewModel by inject()

    /**
     * Set in onCreate from the intent and replaced by each successful form result; while it or
     * formType is null, row taps, reloads and tracking all do nothing.
     */
    private var esubSOFI: EsubSOFI? = null
    private var formType: EsubSOFIInsuredFormType? = null
    /**
     * Starts false and is only ever set to true, so it records whether any form was saved during
     * this visit.
     */
    private var hasResult = false

    private val adapter = EsubIndexAdapter(
        callback = object : EsubIndexAdapter.Callback {
            // The row's formType string goes through valueOf, which throws
            // IllegalArgumentException unless it exactly matches an
            // EsubSOFIInsuredAgentReportFormType constant name.
            override fun onItemClick(data: EsubIndexViewParam) {
                // Local copies give non-null values for the intent; a tap before onCreate has
                // filled both fields is ignored.
                val esubSOFI = esubSOFI ?: return
                val insuredFormType = formType ?: return
                // The target activity is resolved by name at runtime, so Class.forName throws
                // ClassNotFoundException if that class is not in the app.
                Intent(
                    this@EsubSOFIInsuredAgentReportIndexActivity,
                    Class.forName("com.welvotix.sequispro.android.EsubSOFIInsuredAgentReportFormActivity")
                ).apply {
                    putExtra(
                        "parcel_data", EsubSOFIInsuredAgentReportFormParcelData(
                            esubSOFI, insuredFormType,
                            esubSOFIInsuredAgentReportFormType = EsubSOFIInsuredAgentReportFormType.valueOf(data.formType),
                            canSwitchPage = true
                        )
                    )
                }.let { launcher.launch(it) }
            }
        }
    )

    private val esubSOFIUsecase: EsubSOFIUsecase by inject()

    /**
     * Only RESULT_OK marks a change; cancelling the form leaves hasResult as it was, so one saved
     * form is enough to report a result on exit. The returned SOFI replaces the held one and the list is rebuilt from it.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            hasResult = true
            // If the result carries no SOFI extra, hasResult is still true but the held record is
            // not replaced, so the old record is what finishWithResult returns.
            result.data?.getParcelableExtra<EsubSOFI>("parcel_data")?.let { sofi ->
                esubSOFI = sofi
                formType?.let { viewModel.dispatch(EsubSOFIInsuredAgentReportIndexIntent.Reload(sofi, it)) }
            }
        }
    }

    /**
     * When nothing was saved or no SOFI is held, setResult is never called and the caller receives
     * the default RESULT_CANCELED with no data.
     */
    private fun finishWithResult() {
        if (esubSOFI != null && hasResult) {
            val intent = Intent()
            intent.putExtra("parcel_data", esubSOFI)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * super is not called, so every back press ends through finishWithResult and the result is set
     * before finish.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEsubSofiInsuredAgentreportIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(
            DividerItem(
                this,
                LinearLayout.VERTICAL,
                20,
                2131100339,
                1,
                2131100302
            )
        )

        binding.recyclerView.addItemDecoration(
            StartOffsetDividerItem(
                this,
                LinearLayout.VERTICAL,
                10,
                2131100339
            )
        )

        binding.recyclerView.addItemDecoration(
            EndOffsetDividerItem(
                this,
                LinearLayout.VERTICAL,
                10,
                2131100339
            )
        )

        // The subscription is made before the intent is read, so the state produced by the Reload
        // dispatched at the end of onCreate is observed; states are moved to the main thread
        // because rendering touches views.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The single-element list makes this loop run exactly once per emitted state.
                    for (state in listOf(it)) {

                        Timber.tag("kos")
                        Timber.d("render ${state.javaClass.simpleName}")

                        // Called for every state, so any state other than Loading hides the
                        // indicator.
                        showLoading(state is EsubSOFIInsuredAgentReportIndexState.Loading)

                        if (state is EsubSOFIInsuredAgentReportIndexState.Error) {
                            showSnackBar(state.error)

                        } else if (state is EsubSOFIInsuredAgentReportIndexState.ShowData) {
                            // ShowData replaces the whole list; Error and Loading leave the
                            // current rows on screen.
                            adapter.submitList(state.listEsubSOFIAgentReportIndexData)
                        }
                    }
                },
                {
                    // After an error reaches this handler the subscription has ended, so states
                    // from later Reload intents are no longer rendered.
                    val message = StringUtil.getErrorMessage(it)
                    showSnackBar(message)
                }
            )
        compositeDisposable.add(disposable)

        val parcelData = intent?.getParcelableExtra<EsubSOFIParcelData>("parcel_data")
        // Without parcel data the screen closes at once and the caller gets RESULT_CANCELED.
        if (parcelData == null) {
            finish()
            return
        }

        val sofi = parcelData.esubSOFI
        this.esubSOFI = sofi
        val insuredFormType = parcelData.esubSOFIInsuredFormType
        this.formType = insuredFormType
        // If either value in the parcel is null, no Reload is sent, the list stays empty and the
        // screen stays open.
        if (sofi != null && insuredFormType != null) {
            viewModel.dispatch(EsubSOFIInsuredAgentReportIndexIntent.Reload(esubSOFI = sofi, esubSOFIInsuredFormType = insuredFormType))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button ends the screen the same way a back press does, which keeps both exits
        // returning the same result.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from a form, so a screen view is logged per
        // visit back.
        val esubSOFI = esubSOFI ?: return
        val insuredFormType = formType ?: return
        // Tracking is skipped when the use case finds no esub for this record and form type.
        val esub = esubSOFIUsecase.getEsubForForm(esubSOFI, insuredFormType) ?: return
        // A null spajFormType or planCode is sent as an empty string instead of leaving the key
        // out.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_spaj-agent_report-index",
                TrackerParamKey.SCREENCATEGORY to "sales_spaj",
                TrackerParamKey.SCREENSUBCATEGORY to "agent_report",
                TrackerParamKey.SPAJ_FORM_TYPE to (esub.spajFormType ?: ""),
                TrackerParamKey.PLAN_CODE to (esub.planCode ?: "")
            )
        )
    }
}
