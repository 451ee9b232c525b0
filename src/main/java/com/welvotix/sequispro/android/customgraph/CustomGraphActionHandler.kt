/*
 * Wraps several unrelated callbacks in one function object: five untyped slots and an integer kind
 * are fixed at construction, and invoke casts the slots to the types that kind needs before acting
 * on its single argument. Kind 0 refills a line chart, 1 handles the add/edit graph result, 2
 * builds a WebView for base64 HTML, 3 applies a picked year to a date state, and any other kind
 * checks an error's location. A slot of the wrong type fails with ClassCastException only when
 * invoke runs, not when the object is built.
 */
package com.welvotix.sequispro.android.customgraph

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.github.mikephil.charting.charts.LineChart
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphResultParcelData
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel
import com.welvotix.sequispro.android.customgraph.list.navigateToGraphDetail
import com.welvotix.sequispro.android.customgraph.list.refreshGraphState
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecaseImpl
import com.welvotix.sequispro.android.payment.PaymentCardWebViewClient
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate

class CustomGraphActionHandler(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val text: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Builds the WebView variant (kind 2); the argument order differs from the slot order, so the
     * first String lands in tertiary, which is the HTML later passed to loadData.
     */
    constructor(
        tertiary: String,
        primary: (String) -> Unit,
        text: String,
        secondary: String,
        extra: String,
    ) : this(primary, secondary, tertiary, text, extra, 2)

    /**
     * Returns Unit for kinds 0, 1 and 3, the new WebView for kind 2, and matchesErrorLocation's
     * result for any other kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val chart = p1 as LineChart
                chart.setData(
                    buildLineData(primary as List<GetDataPointResponse>, secondary as List<String>, tertiary as String?, text as String?, extra as Int?)
                )
                // Setting data alone does not redraw the view; invalidate asks it to draw the new
                // lines.
                chart.invalidate()
            }
            1 -> {
                val result = p1 as ActivityResult
                // A result that is not RESULT_OK, or one without a parcel_data extra, changes
                // nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    @Suppress("DEPRECATION")
                    val parcel = result.data?.getParcelableExtra<CustomGraphAddEditGraphResultParcelData>("parcel_data")
                    if (parcel != null) {
                        refreshGraphState(primary as CustomGraphListViewModel, secondary as A3.d_2)
                        val vm = primary
                        // Marks the list data as changed by storing a copy, so the state holds a
                        // new value rather than a mutated one.
                        vm.mutableState.value = vm.mutableState.value.copy(isDataChanged = true)
                        // Opens the detail screen for the graph id returned by the add/edit
                        // screen, after the list state has been refreshed.
                        navigateToGraphDetail(
                            tertiary as d.i_2<Intent, ActivityResult>,
                            text as Context,
                            extra as TrackerUsecase,
                            parcel.graphId,
                        )
                    }
                }
                Unit
            }
            2 -> WebView(p1 as Context).apply {
                setBackgroundColor(p0.u_2.f.hashCode())
                settings.apply { cacheMode = 1 }
                setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
                layoutParams = ViewGroup.LayoutParams(-1, -2)
                webViewClient = PaymentCardWebViewClient(
                    onLoadStart = primary as (String) -> Unit,
                    onLoadTimeout = text as String,
                    onPageLoaded = secondary as String,
                    urlForWebViewTimeout = extra as String,
                )
                // The HTML string must already be base64 encoded, because loadData is told so.
                loadData(tertiary as String, "text/html;charset=UTF-8", "base64")
            }
            3 -> {
                val year = p1 as Int
                val state = secondary as MutableState<SequisProDate>
                val current = state.value
                val desired = SequisProDate(current.day, current.month, year)
                val minDate = tertiary as SequisProDate
                val maxDate = text as SequisProDate
                // Keeps the current day and month but moves to the picked year. When DateUtil
                // reports that month out of range for the bounds, the date snaps to minDate if the
                // year is minDate's year and to maxDate otherwise.
                state.value =
                    if (DateUtil.isMonthOutOfRange(
                            month = current.month,
                            year = year,
                            startDate = minDate.toLocalDate(),
                            endDate = maxDate.toLocalDate(),
                        )
                    ) {
                        if (year == minDate.year) minDate else maxDate
                    } else {
                        desired
                    }
                // The callback gets the value actually stored, which may be a bound rather than
                // the desired date, and the extra flag is then cleared.
                val updated = state.value
                (primary as (SequisProDate) -> Unit)(updated)
                (extra as MutableState<Boolean>).value = false
                Unit
            }
            else -> EsubErrorUsecaseImpl.matchesErrorLocation(
                errorModule = primary as ErrorModule,
                esubGuestendPage = secondary as ErrorSection,
                esubAuctionPage = tertiary as ErrorSection,
                esubPayPage = text as ErrorSection,
                currentPage = extra as ErrorSection,
                error = p1 as EsubError,
            )
        }
}
