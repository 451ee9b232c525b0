/*
 * Holds the bodies of many one-argument callbacks in one class: kind chooses the body, and target
 * and extra carry values that each body casts to the types it expects. Some bodies add rows to a
 * LazyListScope, some turn a picked value or typed text into an intent for a screen's view model,
 * and two build an Android view from a Context and return it. A kind paired with the wrong
 * argument types throws ClassCastException.
 */
package com.welvotix.sequispro.android

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import coil.ImageLoader
import coil.request.ImageRequest

import com.welvotix.sequispro.android.contest.ContestUtil
import com.welvotix.sequispro.android.contest.detail.ContestDetailState
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexData
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexIntent
import com.welvotix.sequispro.android.payment.PaymentIntent
import com.welvotix.sequispro.android.sqbox.SQBoxIntent
import com.welvotix.sequispro.android.sqbox.SQBoxState
import com.welvotix.sequispro.android.theme.widget.YearMonth

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime

// Single-argument lambda bodies of several screens; [kind] selects which one runs.
internal class MultiCaseLambda(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                // The state must already be in its ShowData stage; the response it holds drives
                // every row below.
                val response = ((target as ContestDetailState).dataState as ContestDetailState.DataState.ShowData).response
                val isEmpty = response.results.isNullOrEmpty()
                val status = ContestUtil.parseDetailStatus(response)
                val activity = extra as ContestDetailActivity

                // The hero card is always the first row and is told whether results exist. With no
                // results and a non-empty description, the list becomes hero, divider,
                // description.
                scope.item {
                    HeroCardItem(!isEmpty, response, activity, status)
                }
                if (!isEmpty) {
                    scope.item {
                        ContestDetailDivider()
                    }
                    scope.item {
                        ContestDetailResultList(response, activity)
                    }
                }

                if (!response.description.isNullOrEmpty()) {
                    scope.item {
                        ContestDetailDivider()
                    }
                    scope.item {
                        ContestDetailDescription(response)
                    }
                }
                return Unit
            }

            1 -> {
                val scope = p1 as LazyListScope
                // One full-width modifier with 24dp side padding is shared by the funnel and the
                // pie chart so that both line up; the rows come out as spacer, funnel, row, pie
                // chart, spacer.
                val contentPadding = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp)
                scope.item {
                    ErecruitmentMonitoringSpacer()
                }
                val data = target as ErecruitmentMonitoringIndexData
                val recruiteeConversion = data.recruiteeConversion
                scope.item {
                    ErecruitmentMonitoringIndexFunnelItem(contentPadding, recruiteeConversion)
                }
                scope.item {
                    ErecruitmentMonitoringRow()
                }
                val recruitmentJourney = data.recruitmentJourney
                val activity = extra as ErecruitmentMonitoringIndexActivity
                scope.item {
                    PieChartItem(contentPadding, recruitmentJourney, activity)
                }
                scope.item {
                    ErecruitmentMonitoringSpacer()
                }
                return Unit
            }

            2 -> {
                val selectedTime = target as DateTime
                // The day comes from the epoch milliseconds in p1, read in the default time zone,
                // while the hour and minute come from the time already chosen. A day picked at
                // midnight with 14:30 selected becomes that day at 14:30, keeping p1's seconds and
                // milliseconds, and is sent as the ISO-8601 text from DateTime.toString().
                val startDate = DateTime(p1 as Long).withHourOfDay(selectedTime.hourOfDay)
                    .withMinuteOfHour(selectedTime.minuteOfHour)
                (extra as CreateSalesActivity).viewModel.intentSubject.accept(
                    CreateSalesIntent.UpdateValue(
                        "TGLMulai",
                        startDate.toString()
                    )
                )
                return Unit
            }

            3 -> {
                val reason = p1 as String
                val activity = target as FindLeadDetailActivity
                // Nothing is dispatched when the activity has no parcel data; otherwise the lead
                // request id, the agent code selected in the assign dialog and the typed reason
                // are sent together.
                activity.parcelData?.let {
                    activity.viewModel.dispatch(
                        FindLeadDetailIntent.AssignDialogSubmit(
                            it.leadRequestId,
                            (extra as FindLeadDetailState.AssignDialogState).selectedAgentCode,
                            reason
                        )
                    )
                }
                return Unit
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val pickAgentKeyword = extra as MutableState<String>
                // The text is stored in the shared state first, so the field shows it on
                // recomposition, and that same stored value is then sent to the view model as the
                // new keyword.
                pickAgentKeyword.value = p1 as String
                (target as FindLeadDetailActivity).viewModel.dispatch(
                    FindLeadDetailIntent.PickAgentDialogKeywordChanged(
                        pickAgentKeyword.value
                    )
                )
                return Unit
            }

            5 -> {
                val month = p1 as YearMonth
                @Suppress("UNCHECKED_CAST")
                val periodPickerShowing = target as MutableState<Boolean>
                // The period picker is closed before the new period is dispatched.
                periodPickerShowing.value = false
                val format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
                // YearMonth months count from 1 while Calendar months count from 0, so a month of
                // 3 becomes index 2 and formats back as -03. Pinning the day to 1 stops a current
                // day such as 31 from rolling into the next month.
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, month.year)
                    set(Calendar.MONTH, month.month - 1)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                (extra as IncomeStatementActivity).viewModel.dispatch(
                    IncomeStatementIndexIntent.OnPeriodChange(
                        format.format(calendar.time)
                    )
                )
                return Unit
            }

            6 -> {
                val scope = p1 as LazyListScope
                val data = target as NewSalesOtherMenuParcelData
                val menuItemTypes = data.menuItemTypes
                val activity = extra as NewSalesOtherMenuActivity
                // The index is ignored; each menu entry gets the same activity and parcel data.
                scope.itemsIndexed(menuItemTypes) { _, menuItemType ->
                    NewSalesOtherMenuItem(menuItemType, activity, data)
                }
                return Unit
            }

            7 -> {
                val option = p1 as PaymentOptionsV2
                // Options whose status is anything other than the exact string ready are ignored,
                // so tapping them does nothing.
                if (option.paymentMethodStatus == "ready") {
                    val activity = target as PaymentActivity
                    activity.viewModel.intentSubject.accept(
                        PaymentIntent.SelectpaymentOptionsV2(option, activity.invoiceId)
                    )
                    (extra as v3.D_2).o()
                }
                return Unit
            }

            8 -> {
                val context = p1 as Context
                // Works as a view factory. A started spinner with stroke width 5 and radius 30
                // stands as the placeholder while the image named by the string in extra loads.
                val progressDrawable = CircularProgressDrawable(target as PreviewImageActivity).apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }
                val imageView = G7.l_2(context)
                // A new loader with one added component is built on each call. Because enqueue is
                // asynchronous, the view is returned at once and filled in when loading ends.
                val imageLoader = ImageLoader.Builder(imageView.context)
                    .components {
                        add(d4.v_2())
                    }
                    .build()
                imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .placeholder(progressDrawable)
                        .data(extra as String)
                        .target(imageView)
                        .build()
                )
                return imageView
            }

            9 -> {
                val context = p1 as Context
                val view = PlayerView(context, null)
                (target as PreviewVideoActivity).player?.let {
                    view.player = it
                    it.setMediaItem(MediaItem.fromUri(extra as String))
                    it.prepare()
                    it.playWhenReady = true
                }
                return view
            }

            else -> {
                // Every kind from 10 up, and any negative kind, lands here: the typed search text
                // is sent along with the current box state.
                val search = p1 as String
                (target as SQBoxActivity).viewModel.intentSubject.accept(
                    SQBoxIntent.UpdateSearch(search, extra as SQBoxState)
                )
                return Unit
            }
        }
    }
}
