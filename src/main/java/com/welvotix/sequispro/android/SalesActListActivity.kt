/*
 * Shows a Compose list of sales activities driven by a view model that takes intents through a
 * relay and emits whole states back. On create, the activity subscribes to the view model's state
 * stream on the main thread and copies each state into a Compose-observed holder. It then sends an
 * initial load built from four launch extras. Lead selection, delete requests, a finished delete
 * and a return from a launched screen each send a new load or delete intent. Back press returns
 * the lead held in state to the caller.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.salesActivity.KonfirmasiFragment
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListIntent.DeleteAct
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListIntent.Init
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListState
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListViewModel
import com.welvotix.sequispro.android.salesActivity.activitylist.RenderActivityList
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListFragment
import com.welvotix.sequispro.android.theme.SequisProTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SalesActListActivity : BaseActivity(),
    KonfirmasiFragment.DeleteActSales,
    LeadListFragment.Companion.LeadSelected{
    /**
     * Holds the latest view-model state; because setContent reads state.value, replacing it
     * re-renders RenderActivityList.
     */
    val state = mutableStateOf(ActivityListState())
    val viewModel: ActivityListViewModel by viewModel()


    /**
     * Whenever a launched screen returns, this reloads the list and marks this screen's result OK;
     * the returned result code is ignored.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch {
            openActResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SequisProTheme {
                RenderActivityList(
                    Modifier.fillMaxSize(),
                    state.value,
                    this
                )
            }
        }

        // The subscription is added to disposables so onDestroy disposes it, and it is set up
        // before Init is sent below.
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    state.value = it
                    // Reload and tracking happen only when a delete has finished, nothing is
                    // loading and the error is blank; for example, finishDelete true with error
                    // "timeout" does neither.
                    if (it.finishDelete && !it.loading && it.error.isBlank()) {
                        reloadState()
                        trackerUsecase.trackEvent(
                            TrackerEvent.SUCCESS_PROCESS,
                            mapOf(
                                TrackerParamKey.EVENTLABEL to "activity_deleted",
                                TrackerParamKey.EVENTCATEGORY to "sales_activity-list-upcoming-view_all",
                                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                                TrackerParamKey.SCREENSUBCATEGORY to "list",
                            )
                        )
                    }
                }, ListenErrorConsumer)
        )

        // Missing extras become empty strings, so Init always receives non-null values.
        val typeCode = intent.getStringExtra(KEY_TYPE_CODE).orEmpty()
        val typeName = intent.getStringExtra(KEY_TYPE_NAME).orEmpty()
        val leadId = intent.getStringExtra(KEY_LEAD_ID).orEmpty()
        val leadName = intent.getStringExtra(KEY_LEAD_NAME).orEmpty()
        viewModel.intentRelay.accept(
            Init(
                leadId,
                leadName,
                typeCode,
                typeName,
            )
        )
    }

    override fun onDestroy() {
        disposables.dispose()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // An absent or empty type-name extra is reported as "all".
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_activity-list-upcoming-view_all",
                TrackerParamKey.SCREENCATEGORY to "sales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to "list",
                TrackerParamKey.TYPE_NAME to intent.getStringExtra(KEY_TYPE_NAME).orEmpty().ifEmpty {
                    "all"
                },
            )
        )
    }

    /**
     * Keeps the current type filter and changes only the lead.
     */
    override fun onLeadSelected(id: String, name: String) {
        viewModel.intentRelay.accept(
            Init(
                id,
                name,
                state.value.typeCode,
                state.value.typeName
            )
        )
    }

    /**
     * The type and lead come from the launch extras, not from state, so a lead chosen through
     * onLeadSelected is not used here.
     */
    override fun deleteSales(salesActIdStr: String) {
        val typeCode = intent.getStringExtra(KEY_TYPE_CODE).orEmpty()
        val typeName = intent.getStringExtra(KEY_TYPE_NAME).orEmpty()
        val leadId = intent.getStringExtra(KEY_LEAD_ID).orEmpty()
        val leadName= intent.getStringExtra(KEY_LEAD_NAME).orEmpty()

        viewModel.intentRelay.accept(
            DeleteAct(salesActIdStr,typeCode,typeName,leadId,leadName)
        )
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * Returns the lead held in state, which differs from the launch extras once onLeadSelected has
     * run.
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(KEY_LEAD_ID, state.value.leadId)
        intent.putExtra(KEY_LEAD_NAME, state.value.leadName)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Re-sends Init with the lead and type currently held in state, so the list reloads with the
     * same filter.
     */
    fun reloadState(){
        viewModel.intentRelay.accept(
            Init(
                state.value.leadId,
                state.value.leadName,
                state.value.typeCode,
                state.value.typeName
            )
        )
    }

    private fun openActResult() {
        reloadState()
        setResult(RESULT_OK)
    }

    /**
     * Keys for the launch extras; the lead id and name keys are also used in the result intent.
     */
    companion object {
        private const val KEY_TYPE_CODE = "salesactlist_code"
        private const val KEY_TYPE_NAME = "salesactlist_name"
        private const val KEY_LEAD_ID = "salesactlist_lead_id"
        private const val KEY_LEAD_NAME = "salesactlist_lead_name"
    }
}
