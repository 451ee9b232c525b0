/*
 * Runs one of four screen actions, chosen by kind, over untyped fields that each branch casts to
 * what it needs. If the value held does not match a branch's cast, the cast throws when the action
 * is invoked. Kind 0 either hides a sheet or finishes FourBoxPlusDetailActivity. Kind 1 reloads
 * the income statement and hides a sheet. Kind 2 logs a payment screen view. Any other kind steps
 * the presales monitoring list down from region to branch to agent.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentDetailParcelData
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenAction2(
    val target: Any,
    val payload: Any,
    val extra: Any?,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val sheetState = target as S.t_2
                // An open sheet is closed first; otherwise the screen is left
                if (sheetState.a.b() == S.I1_2.Expanded) {
                    (payload as CoroutineScope).launch {
                        // hide is launched in the given CoroutineScope rather than called
                        // directly, so it runs as a coroutine.
                        sheetState.hide()
                    }
                } else {
                    (extra as FourBoxPlusDetailActivity).finish()
                }
            }
            // Reloads using the start period already in the activity's state, so the selected
            // period is kept, then hides the sheet held in extra.
            1 -> {
                (target as IncomeStatementActivity).viewModel.dispatch(
                    IncomeStatementIndexIntent.ReloadIndexData(
                        startPeriod = target.stateFlow.value.startPeriod
                    )
                )
                val sheetState = extra as U.r_2
                (payload as CoroutineScope).launch {
                    sheetState.hide()
                }
            }
            // Here payload is the screen name and extra is the product name; both must be Strings.
            2 -> {
                (target as PaymentActivity).trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to payload as String,
                        TrackerParamKey.SCREENCATEGORY to "sales_policy",
                        TrackerParamKey.SCREENSUBCATEGORY to "payment",
                        TrackerParamKey.PRODUCT_NAME to extra as String
                    )
                )
            }
            else -> {
                val state = target as PresalesActivityMonitoringIndexState
                val activity = payload as PresalesActivityMonitoringIndexActivity
                val attribute = extra as Attribute
                // Drill-down: a region row opens its branches, a branch row opens its agents, and
                // an agent row launches the agent detail screen.
                when (state.typeScreen) {
                    TypeScreen.ListRegion -> {
                        // The current branchCode is kept from state, while the region id and name
                        // come from the tapped row.
                        activity.showScreen(
                            TypeScreen.ListBranch,
                            state.branchCode,
                            attribute.regionId.toString(),
                            attribute.regionName.toString()
                        )
                    }

                    TypeScreen.ListBranch -> {
                        activity.showScreen(
                            TypeScreen.ListAgent,
                            attribute.branchCode.toString(),
                            state.regionId,
                            attribute.branchName.toString()
                        )
                    }

                    TypeScreen.ListAgent -> {
                        activity.resultLauncher.launch(
                            Intent(
                                activity,
                                PresalesActivityMonitoringAgentActivity::class.java
                            ).apply {
                                putExtra(
                                    "parcel_data",
                                    if (state.selectedStartPeriod != null && state.selectedEndPeriod != null && state.defaultStartPeriod != null) {
                                        PresalesActivityMonitoringAgentDetailParcelData(
                                            agentName = attribute.agentName.toString(),
                                            agentId = attribute.agentCode.toString(),
                                            allPeriod = state.allPeriod.toString(),
                                            defaultStartPeriod = state.defaultStartPeriod,
                                            selectedStartPeriod = state.selectedStartPeriod,
                                            selectedEndPeriod = state.selectedEndPeriod
                                        )
                                    } else {
                                        null
                                    }
                                )
                            })
                    }

                    TypeScreen.ListNotAvailable -> {
                        // Re-shows the not-available screen with empty codes and name; other
                        // screen types do nothing.
                        activity.showScreen(TypeScreen.ListNotAvailable, "", "", "")
                    }

                    else -> {}
                }
            }
        }
    }
}
