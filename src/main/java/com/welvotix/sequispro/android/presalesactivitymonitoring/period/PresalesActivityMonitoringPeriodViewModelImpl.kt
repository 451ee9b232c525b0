/*
 * Keeps the state of a picker that browses a year, month and period tree. Intents sent through
 * handleIntent go into a relay, are split by subtype into three composers that turn them into
 * results, and a scan folds each result into a new state. Init builds the full sorted tree from
 * JSON and shows its top level. Clicking an item drills into its children, or finishes with a
 * chosen period, and back climbs one level or finishes. listen must be subscribed before intents
 * are sent, because the relay replays nothing.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import org.joda.time.LocalDate
import com.jakewharton.rxrelay3.PublishRelay

class PresalesActivityMonitoringPeriodViewModelImpl(
    val resourceUsecase: ResourceUsecase,
) : PresalesActivityMonitoringPeriodViewModel {
    /**
     * A hot relay with no replay and no terminal events, so intents accepted while nobody listens
     * are dropped.
     */
    val intents = PublishRelay.create<PresalesActivityMonitoringPeriodIntent>()
    /**
     * Each composer maps only its own intent subtype, and listen feeds it through ofType so the
     * hard casts in the mappers hold.
     */
    val clickItemComposer = IntentComposer(0)
    val clickBackComposer = IntentComposer(1)
    val initComposer = IntentComposer(2)

    override fun handleIntent(intent: PresalesActivityMonitoringPeriodIntent) {
        intents.accept(intent)
    }

    /**
     * Each call builds a new chain whose scan starts from an empty state. The skip after the scan
     * drops that seed, so subscribers first see the state after the first intent, then one state
     * per intent.
     */
    override fun listen(): Observable<PresalesActivityMonitoringPeriodState> {
        // publish shares one relay subscription among the three ofType branches, so each intent
        // reaches every branch once and only the matching branch passes it on.
        return intents.publish { shared ->
            Observable.merge(
                shared.ofType(PresalesActivityMonitoringPeriodIntent.Init::class.java).compose(initComposer),
                shared.ofType(PresalesActivityMonitoringPeriodIntent.ClickItem::class.java).compose(clickItemComposer),
                shared.ofType(PresalesActivityMonitoringPeriodIntent.ClickBack::class.java).compose(clickBackComposer))
        }
            .scan(PresalesActivityMonitoringPeriodState()) { state, result ->
                when (result) {
                    is PresalesActivityMonitoringPeriodResult.FinishInit -> {
                        // The expected JSON shape is year key to month key to an array of objects
                        // with start_date and end_date, checked against the selected start and end
                        // dates.
                        val (allPeriod, selectedStartPeriod, selectedEndPeriod) = result.parcelData
                        val listYearItem = mutableListOf<PresalesActivityMonitoringPeriodItem>()
                        // Any failure, such as a missing key, a bad date or a non-numeric key, is
                        // logged and ends the loop. Finished years are kept, but the year being
                        // built is lost, so the tree can be partial.
                        try {
                            for (nextYear in allPeriod.keys()) {
                                val itemYear = allPeriod.getJSONObject(nextYear)
                                val listMonthItem = mutableListOf<PresalesActivityMonitoringPeriodItem>()
                                for (nextMonth in itemYear.keys()) {
                                    val itemMonth = itemYear.getJSONArray(nextMonth)
                                    val listPeriodItem = mutableListOf<PresalesActivityMonitoringPeriodItem>()
                                    for (indexPeriod in 0 until itemMonth.length()) {
                                        val objectPeriod = itemMonth.getJSONObject(indexPeriod)
                                        val startDate = objectPeriod.getString("start_date")
                                        val endDate = objectPeriod.getString("end_date")
                                        val dateStartLocalDate = LocalDate.parse(startDate)
                                        val dateEndLocalDate = LocalDate.parse(endDate)
                                        // A period is selected only when both dates match exactly;
                                        // a period with the same start but a different end stays
                                        // unselected.
                                        val selected =
                                            dateStartLocalDate.isEqual(selectedStartPeriod) && dateEndLocalDate.isEqual(selectedEndPeriod)
                                        listPeriodItem.add(
                                            PresalesActivityMonitoringPeriodItem(
                                                PresalesActivityMonitoringPeriodItem.DisplayItem.Period(
                                                    dateStartLocalDate,
                                                    dateEndLocalDate,
                                                ),
                                                emptyList(),
                                                selected,
                                            ),
                                        )
                                    }
                                    // toInt throws on a non-numeric month key, which the catch
                                    // below turns into a truncated tree.
                                    val month = nextMonth.toInt()
                                    // Periods sort ascending by start date as epoch millis at the
                                    // start of day. A month counts as selected if any of its
                                    // periods is.
                                    listMonthItem.add(
                                        PresalesActivityMonitoringPeriodItem(
                                            PresalesActivityMonitoringPeriodItem.DisplayItem.Month(
                                                month,
                                            ),
                                            listPeriodItem.sortedWith { itemLeft, itemRight ->
                                                val timeLeft =
                                                    (itemLeft.displayItem as? PresalesActivityMonitoringPeriodItem.DisplayItem.Period)?.startDate?.toDateTimeAtStartOfDay()?.millis ?: 0L
                                                val timeRight =
                                                    (itemRight.displayItem as? PresalesActivityMonitoringPeriodItem.DisplayItem.Period)?.startDate?.toDateTimeAtStartOfDay()?.millis ?: 0L
                                                timeLeft.compareTo(timeRight)
                                            },
                                            listPeriodItem.any { it.isSelected },
                                        ),
                                    )
                                }
                                val year = nextYear.toInt()
                                // Months sort ascending by number, and a year is selected when any
                                // month under it is, so selection climbs from period to month to
                                // year.
                                listYearItem.add(
                                    PresalesActivityMonitoringPeriodItem(
                                        PresalesActivityMonitoringPeriodItem.DisplayItem.Year(
                                            year,
                                        ),
                                        listMonthItem.sortedWith { itemLeft, itemRight ->
                                            val monthLeft =
                                                (itemLeft.displayItem as? PresalesActivityMonitoringPeriodItem.DisplayItem.Month)?.month ?: 0
                                            val monthRight =
                                                (itemRight.displayItem as? PresalesActivityMonitoringPeriodItem.DisplayItem.Month)?.month ?: 0
                                            monthLeft.compareTo(monthRight)
                                        },
                                        listMonthItem.any { it.isSelected },
                                    ),
                                )
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        // Years sort descending because the comparator compares right to left;
                        // keys 2022, 2024 and 2023 give 2024, 2023, 2022.
                        val listNextItem =
                            listYearItem.sortedWith { itemLeft, itemRight ->
                                val yearLeft =
                                    (itemLeft.displayItem as? PresalesActivityMonitoringPeriodItem.DisplayItem.Year)?.year ?: 0
                                val yearRight =
                                    (itemRight.displayItem as? PresalesActivityMonitoringPeriodItem.DisplayItem.Year)?.year ?: 0
                                yearRight.compareTo(yearLeft)
                            }
                        // Init replaces the whole state: both lists are set to the sorted years,
                        // with no next action.
                        PresalesActivityMonitoringPeriodState(listNextItem, listNextItem, null)
                    }

                    is PresalesActivityMonitoringPeriodResult.FinishClickItem -> {
                        val nextItem = result.item
                        // A year or month click passes on that item's children with no action. A
                        // period was built with an empty child list, so it passes an empty list
                        // plus FinishSelected carrying its dates.
                        PresalesActivityMonitoringPeriodState.copyWith(
                            state,
                            nextItem.listNextItem,
                            when (nextItem.displayItem) {
                                is PresalesActivityMonitoringPeriodItem.DisplayItem.Year -> null
                                is PresalesActivityMonitoringPeriodItem.DisplayItem.Month -> null
                                is PresalesActivityMonitoringPeriodItem.DisplayItem.Period -> PresalesActivityMonitoringPeriodState.NextAction.FinishSelected(
                                    nextItem.displayItem.startDate,
                                    nextItem.displayItem.endDate,
                                )

                                // A null display item yields no action.
                                null -> null
                            },
                        )
                    }

                    PresalesActivityMonitoringPeriodResult.FinishClickBack -> {
                        // The first shown item stands for the whole shown level and is looked up
                        // in the full tree to find the level above it.
                        val currentItem = state.listShowItem.firstOrNull()
                        if (currentItem != null) {
                            // When months are shown, a month is found among a year's children, so
                            // the year list comes back. When years are shown, none is a child, so
                            // the result is empty and Finish is set.
                            val listPreviousToBeShow = findContainingList(state.listAllItem, currentItem)
                            PresalesActivityMonitoringPeriodState.copyWith(
                                state,
                                listPreviousToBeShow,
                                if (listPreviousToBeShow.isEmpty()) PresalesActivityMonitoringPeriodState.NextAction.Finish else null,
                            )
                        } else {
                            // With nothing shown, for example after a period click emptied the
                            // list or after init produced no years, back returns the state as it
                            // is.
                            state
                        }
                    }
                }
            }
            .skip(1)
    }

    companion object {
        // Returns the list that holds the parent of [item], or an empty list when [item] has no parent.
        fun findContainingList(
            listAllItem: List<PresalesActivityMonitoringPeriodItem>,
            item: PresalesActivityMonitoringPeriodItem,
        ): List<PresalesActivityMonitoringPeriodItem> {
            // Depth-first search that checks a level's direct children before descending. contains
            // uses equals, so the first equal item found wins.
            for (next in listAllItem) {
                if (next.listNextItem.contains(item)) {
                    return listAllItem
                }
                // An empty result means the item is not in this subtree, so the search goes on
                // with the next sibling.
                val result = findContainingList(next.listNextItem, item)
                if (result.isNotEmpty()) {
                    return result
                }
            }
            return emptyList()
        }
    }
}
