/*
 * Implements a one-argument callback whose behaviour is picked by the integer type fixed at
 * construction. Each branch casts first, second and third to the types it expects. Branches 0, 1,
 * 5 and the default take a scope and add item or footer content to it. Branches 2, 3 and 4 react
 * to a picked time, option or year-month and send intents to an activity's view model. A value of
 * the wrong type for the chosen branch fails with a ClassCastException when invoke runs.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexIntent
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.theme.widget.YearMonth
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime
import kotlin.NoWhenBranchMatchedException

internal class LazyContentLambda : e9.c_2 {

    /**
     * Nothing is checked here, so passing the wrong value or order for a given type only shows up
     * later as a cast failure inside invoke.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        type: Int
    ) : super() {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(o: Any?): Any {
        // type selects which of the merged lambda bodies runs
        when (type) {
            // Case 0 reads first as paged items, second as a title and third as a BaseActivity,
            // and adds c() rows before it adds any state-dependent content.
            0 -> {
                val scope = o as D.i_2
                val pagingItems = first as A3.d_2<*>
                val itemCount = pagingItems.c()
                val title = second as String
                val itemContent = `ErecruitmentMonitoringSourceByDetailActivityKt$ShowData$1$1$1$1`(pagingItems, title)
                D.i_2.p(scope, itemCount, null, e0.a_2(469613249, itemContent, true), 6)
                val loadStates = pagingItems.d()
                val activity = third as BaseActivity
                // Loading is first set from whether refresh is a z3.K_2, and the refresh check
                // below then sets it again.
                activity.showLoading(loadStates.a is z3.K_2)
                val refresh = loadStates.a
                val loading = z3.K_2.b
                // A z3.J_2 adds error content and a value equal to z3.K_2.b shows loading.
                // Anything else must be a z3.L_2, which hides loading; any other type throws.
                if (refresh is z3.J_2) {
                    val errorContent = `ErecruitmentMonitoringSourceByDetailActivityKt$ShowData$1$1$1$2$1`(activity)
                    D.i_2.n(scope, e0.a_2(584153671, errorContent, true))
                } else if (refresh == loading) {
                    activity.showLoading(true)
                } else {
                    if (refresh !is z3.L_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    activity.showLoading(false)
                }
                // A footer is added from the append state: the first singleton while it equals
                // loading, or the second when it is a z3.L_2 with a set to true and c() returns 0.
                val append = loadStates.c
                if (append == loading) {
                    D.i_2.n(scope, `ComposableSingletons$ErecruitmentMonitoringSourceByDetailActivityKt`.a)
                } else if (append is z3.L_2 && append.a && pagingItems.c() == 0) {
                    D.i_2.n(scope, `ComposableSingletons$ErecruitmentMonitoringSourceByDetailActivityKt`.b)
                }
            }

            // Case 1 adds seven entries in a fixed order, the static singletons a to d interleaved
            // with picker, filter and refresh content. Moving a call changes where that entry
            // appears.
            1 -> {
                val scope = o as D.i_2
                D.i_2.n(scope, `ComposableSingletons$LeaderboardIndexActivityKt`.a)
                val selectedState = second as W.b0_2<*>
                val initState = first as LeaderboardIndexState.LeaderboardIndexInitState
                val pickerContent = `LeaderboardIndexActivity$RenderUI$1$2$1$1$2$1$1`(initState, selectedState)
                D.i_2.n(scope, e0.a_2(-1504538300, pickerContent, true))
                D.i_2.n(scope, `ComposableSingletons$LeaderboardIndexActivityKt`.b)
                val activity = third as LeaderboardIndexActivity
                val filterContent = `LeaderboardIndexActivity$RenderUI$1$2$1$1$2$1$2`(activity, initState)
                D.i_2.n(scope, e0.a_2(209125378, filterContent, true))
                D.i_2.n(scope, `ComposableSingletons$LeaderboardIndexActivityKt`.c)
                val refreshContent = `LeaderboardIndexActivity$RenderUI$1$2$1$1$2$1$3`(activity, initState)
                D.i_2.n(scope, e0.a_2(1922789056, refreshContent, true))
                D.i_2.n(scope, `ComposableSingletons$LeaderboardIndexActivityKt`.d)
            }

            // Case 2 receives epoch millis for a picked day and copies the hour and minute from
            // the DateTime in first. For example, a picked day with a 14:30 time and an end of
            // 09:00 on that same day gives 14:30, which is later, so the end value is replaced.
            2 -> {
                val millis = o as Long
                val dateTime = DateTime(millis)
                val time: AbstractDateTime = first as DateTime
                val hourCheckDate = dateTime.withHourOfDay(time.hourOfDay)
                    .withMinuteOfHour(time.minuteOfHour)
                val endDate = second as DateTime
                if (hourCheckDate.millis > endDate.millis) {
                    val viewModel = (third as CreateSalesActivity).viewModel
                    // Joda's DateTime.toString gives ISO 8601 text, which is what the UpdateValue
                    // intent carries.
                    val updateEndDate = hourCheckDate.toString()
                    viewModel.intents.accept(
                        CreateSalesIntent.UpdateValue("TGLAKHIR", updateEndDate)
                    )
                }
            }

            // Case 3 closes the dialog by setting the boolean holder in second to false. It then
            // builds a branch from the option's value and label.
            3 -> {
                val option = o as FieldOption
                (second as W.b0_2<Boolean>).value = false
                val viewModel = (first as FindLeadDetailActivity).viewModel
                val branch = GetFindLeadBranchesResponse(option.value, option.label)
                // The cast throws if the held value is null or not a String.
                val value = (third as W.b0_2<*>).value as String
                viewModel.onIntent(FindLeadDetailIntent.AssignBranchChanged(branch, value))
            }

            // Case 4 hides the picker first. It then requires initState to be Initialized; any
            // other state makes the cast throw.
            4 -> {
                val yearMonth = o as YearMonth
                (third as W.b0_2<Boolean>).value = false
                val initialized = (first as LeaderboardIndexState).initState
                    as LeaderboardIndexState.LeaderboardIndexInitState.Initialized
                // Only the year and month change, and Joda keeps the day and time. It clamps a day
                // that the new month lacks, so day 31 moved to month 4 becomes day 30.
                val time = initialized.selectedDate
                    .withYear(yearMonth.year)
                    .withMonthOfYear(yearMonth.month)
                val activity = second as LeaderboardIndexActivity
                // The filter intent goes out only when the instant actually changed, but the click
                // is tracked in both cases.
                if (!time.isEqual(initialized.selectedDate)) {
                    activity.viewModel.onIntent(
                        LeaderboardIndexIntent.OnSelectFilter(time, initialized.dataType, initialized.sortBy)
                    )
                }
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    S8.A_2.M(
                        *arrayOf(
                            R8.i_2(TrackerParamKey.EVENTLABEL, "period"),
                            R8.i_2(TrackerParamKey.EVENTCATEGORY, "monitoring_leaderboard-index"),
                            R8.i_2(TrackerParamKey.SCREENCATEGORY, "monitoring_leaderboard"),
                            R8.i_2(TrackerParamKey.SCREENSUBCATEGORY, "index")
                        )
                    )
                )
            }

            // Case 5 adds list.size items through scope.o. The content is built from the list, the
            // click callback in second and the load-more callback in third.
            5 -> {
                val scope = o as D.i_2
                val list = first as List<*>
                val size = list.size
                val contentType = `PolisListActivityKt$ListPolis$lambda$18$lambda$17$$inlined$itemsIndexed$default$2`(list)
                val onItemClick = second as e9.c_2
                val onLoadMore = third as e9.a_2
                val itemContent = `PolisListActivityKt$ListPolis$lambda$18$lambda$17$$inlined$itemsIndexed$default$3`(
                    list,
                    onItemClick,
                    list,
                    onLoadMore
                )
                scope.o(size, null, contentType, e0.a_2(-1091073711, itemContent, true))
            }

            else -> {
                // Any type other than 0 to 5 lands here, reading first as the list, second as the
                // activity and third as the i0.o_2 value handed to each item.
                val scope = o as D.i_2
                val list = first as List<*>
                val size = list.size
                val contentType = `PresalesActivityMonitoringIndexActivity$ShowData$lambda$37$lambda$36$$inlined$items$default$3`(list)
                val activity = second as PresalesActivityMonitoringIndexActivity
                val modifier = third as i0.o_2
                val itemContent = `PresalesActivityMonitoringIndexActivity$ShowData$lambda$37$lambda$36$$inlined$items$default$4`(
                    list,
                    activity,
                    modifier
                )
                scope.o(size, null, contentType, e0.a_2(-632812321, itemContent, true))
            }
        }
        // Every branch ends here, so callers always get R8.q.a no matter which type ran.
        return R8.q.a
    }

    /**
     * Set once in the constructor; it selects the branch and is never changed.
     */
    private val type: Int

    /**
     * These hold untyped values, and their meaning depends on type.
     */
    private val first: Any?

    private val second: Any?

    private val third: Any?
}
