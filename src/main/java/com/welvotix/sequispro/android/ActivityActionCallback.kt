/*
 * Runs one of three click actions chosen by caseIndex, casting the four untyped fields to whatever
 * that case needs. Case 0 handles a tap on the presales monitoring sort control: it either starts
 * a coroutine or asks the view model to load the sort options before the sheet can open. Case 1
 * formats a timestamp and sends an income statement click intent. Any other index opens the agent
 * monitoring screen through the host's result launcher, and the secondary constructor always picks
 * that path.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentDetailParcelData
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The role of each field depends on caseIndex. In case 1, input is the income statement activity
 * and activity is a String. In case 2, input and value are the Strings passed into the parcel. If
 * a field's runtime type does not match its case, invoke throws ClassCastException.
 */
class ActivityActionCallback(
    val input: Any,
    val value: Any,
    val state: Any,
    val activity: Any,
    val caseIndex: Int,
) : Function0<Unit> {

    /**
     * Fixes caseIndex at 2 and reorders the arguments, so the two strings end up in input and
     * value for the agent detail parcel.
     */
    constructor(
        activity: PresalesActivityMonitoringIndexActivity,
        state: PresalesActivityMonitoringIndexState,
        input: String,
        value: String,
    ) : this(input, value, state, activity, 2)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val sheetState = input as S.t_2
                if (sheetState.a.b() == S.I1_2.Expanded) {
                    (value as CoroutineScope).launch(
                        block = `PresalesActivityMonitoringIndexActivity$RenderUI$1$1$1`(sheetState, null)
                    )
                } else {
                    val isSortByFilterLoaded = (state as PresalesActivityMonitoringIndexState).isSortByFilterLoaded
                    val hostActivity = activity as PresalesActivityMonitoringIndexActivity
                    // When the options are not loaded yet, the tap only sends the load intent with
                    // the current sort type, an empty string and true. This code does not open the
                    // sheet on that path.
                    if (!isSortByFilterLoaded) {
                        val screenState = hostActivity.uiState.value
                        val viewModel = hostActivity.viewModel
                        viewModel.sendIntent(
                            PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter(
                                screenState.sortByType,
                                "",
                                true
                            )
                        )
                    } else {
                        hostActivity.openSortBySheet()
                    }
                }
            }
            1 -> {
                val model = (input as IncomeStatementActivity).viewModel
                // The parsed instant is moved to the device's default zone before it is formatted
                // as day, full month name and year. Near midnight, the shown day can therefore
                // differ from the day in the source string's own offset.
                val date = DateTime.parse(value as String).withZone(DateTimeZone.getDefault())
                    .toString("dd MMMM YYYY").toString()
                @Suppress("UNCHECKED_CAST")
                val list = state as List<Nothing>
                model.sendIntent(IncomeStatementIndexIntent.OnClickData(date, activity as String, list))
            }
            else -> {
                val hostActivity = activity as PresalesActivityMonitoringIndexActivity
                val launcher = hostActivity.resultLauncher
                val i = Intent(
                    hostActivity,
                    PresalesActivityMonitoringAgentActivity::class.java
                )
                val monitoringState = state as PresalesActivityMonitoringIndexState
                val selectedStartPeriod = monitoringState.selectedStartPeriod
                val selectedEndPeriod = monitoringState.selectedEndPeriod
                val defaultStartPeriod = monitoringState.defaultStartPeriod
                // The parcel stays null unless all periods are known
                val data = if (selectedStartPeriod != null && selectedEndPeriod != null && defaultStartPeriod != null) {
                    PresalesActivityMonitoringAgentDetailParcelData(
                        input as String,
                        value as String,
                        monitoringState.allPeriod.toString(),
                        defaultStartPeriod,
                        selectedStartPeriod,
                        selectedEndPeriod
                    )
                } else {
                    null
                }
                // The extra is put even when data is null, so the agent screen gets no parcel if
                // any period is unknown. Launching through resultLauncher lets the host activity
                // receive the screen's result.
                i.putExtra("parcel_data", data)
                launcher.launch(i)
            }
        }
    }
}
