/*
 * Folds each result into a new immutable state with copy, as the scan step of the view model's
 * state stream. Loading and error results only change flags. The first load picks the screen type
 * from the region-branch list and the current period from the period tree. Screen responses and
 * sort or search results re-sort and filter the loaded attributes, then recompute the ratio,
 * policy and appointment totals and the four activity-type totals. Every returned state also
 * records the result that produced it in lastPresalesActivityMonitoringResult.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.google.gson.Gson
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.util.NumberUtil

import io.reactivex.rxjava3.functions.BiFunction

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

internal class StateReducer(private val viewModel: PresalesActivityMonitoringIndexViewModelImpl) : BiFunction<PresalesActivityMonitoringIndexState, PresalesActivityMonitoringIndexResult, PresalesActivityMonitoringIndexState> {
    override fun apply(
        t1: PresalesActivityMonitoringIndexState,
        t2: PresalesActivityMonitoringIndexResult,
    ): PresalesActivityMonitoringIndexState {
        val resourceUsecase = viewModel.resourceUsecase
        // These values come from the previous state before branching; the sort types carry over
        // into rebuilt filters and into sorting.
        val listFilterUIData = t1.listMonitoringFilterUIData
        val selectSortType = t1.selectSortType
        val defaultSortType = t1.defaultSortType
        // StartShimmer resets the app bar title and enters Loading. Error shows the retry state
        // and ends loading.
        return when (t2) {
            is PresalesActivityMonitoringIndexResult.StartShimmer -> t1.copy(
                titleAppBar = resourceUsecase.getString(R.string.activity_monitoring_title_top_list_branch),
                isLoading = true,
                presalesActivityMonitoringIndexDataState = PresalesActivityMonitoringIndexDataState.Loading,
            )
            is PresalesActivityMonitoringIndexResult.Error -> t1.copy(
                isLoading = false,
                presalesActivityMonitoringIndexDataState = PresalesActivityMonitoringIndexDataState.ErrorRetry,
            )
            is PresalesActivityMonitoringIndexResult.OnPeriodChange -> t1.copy(
                selectedStartPeriod = t2.selectedStartPeriod,
                selectedEndPeriod = t2.selectedEndPeriod,
                listMonitoringFilterUIData = listFilterUIData.map {
                    // Only the PERIOD filter is rebuilt with the new range, keeping
                    // defaultStartPeriod as its initial selection; the other filters are kept and
                    // isLoading is unchanged.
                    when (it.type) {
                        MonitoringFilterType.PERIOD -> MonitoringUtil.createPeriodFilter(
                            initialSelectedPeriod = t1.defaultStartPeriod,
                            selectedStartPeriod = t2.selectedStartPeriod,
                            selectedEndPeriod = t2.selectedEndPeriod,
                            resourceUsecase = resourceUsecase,
                        )
                        else -> it
                    }
                },
            )
            is PresalesActivityMonitoringIndexResult.FinishLoadPeriodRegionBranch -> {
                // Both dates default to today and keep that value if no period in the tree is
                // marked current.
                var startPeriodEntityNonFormat = LocalDate()
                var endPeriodEntityNonFormat = LocalDate()

                val gson = Gson()
                // The untyped map becomes a Gson tree so it can be walked. The map must serialize
                // to an object of objects of arrays, because asJsonObject and asJsonArray throw on
                // any other shape.
                val finalAllPeriodsJo = gson.toJsonTree(t2.listPeriod).asJsonObject

                val finalListRegionBranch = t2.listRegionBranch
                // A null list gives null and an empty list gives ListNotAvailable. More than one
                // region gives ListRegion. For a single region, more than one branch gives
                // ListBranch, exactly one gives ListAgent, and none gives ListNotAvailable. For
                // example, one region with branches A and B opens that region's branch list.
                val finalTypeScreen = if (finalListRegionBranch != null) {
                    if (finalListRegionBranch.isNotEmpty()) {
                        if (finalListRegionBranch.size > 1) {
                            TypeScreen.ListRegion
                        } else {
                            // With exactly one region, its listBranch must be non-null because of
                            // !!.
                            if (finalListRegionBranch[0].listBranch!!.size > 1) {
                                TypeScreen.ListBranch
                            } else if (finalListRegionBranch[0].listBranch!!.size == 1) {
                                TypeScreen.ListAgent
                            } else {
                                TypeScreen.ListNotAvailable
                            }
                        }
                    } else {
                        TypeScreen.ListNotAvailable
                    }
                } else {
                    null
                }

                // Walks the provider keys, then the period-type keys, then each period object. A
                // period counts only when current_period is present and true. If several match,
                // the last one visited wins, because each match overwrites both dates.
                finalAllPeriodsJo.keySet().forEach { providerPeriod ->
                    finalAllPeriodsJo.get(providerPeriod).asJsonObject.keySet().forEach { typePeriod ->
                        finalAllPeriodsJo.get(providerPeriod).asJsonObject.get(typePeriod).asJsonArray.forEach { periodJo ->
                            if (periodJo.asJsonObject.get("current_period") != null && periodJo.asJsonObject.get("current_period").asBoolean) {
                                // LocalDate.parse expects ISO year-month-day text, so a missing or
                                // malformed start_date or end_date throws.
                                startPeriodEntityNonFormat = LocalDate.parse(periodJo.asJsonObject.get("start_date").asString)
                                endPeriodEntityNonFormat = LocalDate.parse(periodJo.asJsonObject.get("end_date").asString)
                            }
                        }
                    }
                }

                // Region id and branch code stay empty unless the screen type needs them: a branch
                // list needs its region and an agent list needs its branch.
                var finalRegionId = ""
                var finalBranchCode = ""
                var finalTitleAppBranch = ""

                if (finalTypeScreen == TypeScreen.ListBranch) {
                    finalRegionId = "${finalListRegionBranch?.get(0)?.region?.regionId}"
                    finalTitleAppBranch = finalListRegionBranch?.get(0)?.region?.regionName.orEmpty()
                } else if (finalTypeScreen == TypeScreen.ListAgent) {
                    finalBranchCode = "${finalListRegionBranch?.get(0)?.listBranch?.get(0)?.branchCode}"
                }

                // The first load sets the default, all and selected region-branch lists to the
                // same list. It also sets the default start period, the selected range, and both
                // the default and current region and branch, so later view-by and period changes
                // have these defaults to compare against. Data state and totals are cleared, and
                // the filters are rebuilt as period, sort-by and view-by, in that order. The app
                // bar shows the first region's name whenever there is one, whatever the screen
                // type.
                t1.copy(
                    titleAppBar = t2.listRegionBranch?.firstOrNull()?.region?.regionName ?: resourceUsecase.getString(R.string.activity_monitoring_title_top_list_branch),
                    titleAppBranch = finalTitleAppBranch,
                    listDefaultRegionBranch = finalListRegionBranch,
                    listAllRegionBranch = finalListRegionBranch,
                    listSelectedRegionBranch = finalListRegionBranch,
                    typeScreen = finalTypeScreen,
                    defaultTypeScreen = finalTypeScreen,
                    allPeriod = finalAllPeriodsJo,
                    defaultStartPeriod = startPeriodEntityNonFormat,
                    selectedStartPeriod = startPeriodEntityNonFormat,
                    selectedEndPeriod = endPeriodEntityNonFormat,
                    defaultBranchCode = finalBranchCode,
                    defaultRegionId = finalRegionId,
                    branchCode = finalBranchCode,
                    regionId = finalRegionId,
                    presalesActivityMonitoringIndexDataState = null,
                    listPresalesActivityMonitoringTotalUIData = null,
                    listPresalesActivityMonitoringTotalTypeUIData = null,
                    listMonitoringFilterUIData = arrayOf(
                        MonitoringUtil.createPeriodFilter(
                            initialSelectedPeriod = startPeriodEntityNonFormat,
                            selectedStartPeriod = startPeriodEntityNonFormat,
                            selectedEndPeriod = endPeriodEntityNonFormat,
                            resourceUsecase = resourceUsecase,
                        ),
                        MonitoringUtil.createPresalesSortByFilter(defaultSortType, selectSortType, resourceUsecase),
                        MonitoringUtil.createViewByFilter(finalListRegionBranch, finalListRegionBranch, finalListRegionBranch, resourceUsecase),
                    ).toList(),
                )
            }
            is PresalesActivityMonitoringIndexResult.FinishOnPeriodChange -> {
                // Sorting uses the sort type already stored in the state, so a screen change keeps
                // the chosen order.
                val sortAttributes = PresalesActivityMonitoringIndexViewModelImpl.listSortBy(t2.activityMonitoringRegions, selectSortType)

                // Filtering with an empty keyword keeps every attribute whose name for this screen
                // is non-null; the stored keyword is not applied here.
                val filteredByKeywordAttributes = sortAttributes?.let {
                    PresalesActivityMonitoringIndexViewModelImpl.filterByKeyword(
                        it,
                        t2.typeScreen,
                        "",
                    )
                }

                // A response without attributes gives a null list and so a 0.0 average.
                val averageRatio = filteredByKeywordAttributes?.let { PresalesActivityMonitoringIndexViewModelImpl.averageRatio(it) } ?: 0.0

                // The intent's title becomes the branch title on a branch screen; the following
                // block makes it the agent title on an agent screen, and other screens keep the
                // earlier titles.
                val finalTitleAppBranch = when (t2.typeScreen) {
                    TypeScreen.ListRegion -> t1.titleAppBranch
                    TypeScreen.ListBranch -> t2.titleAppBar
                    TypeScreen.ListAgent -> t1.titleAppBranch
                    TypeScreen.ListNotAvailable -> t1.titleAppBranch
                }

                val finalTitleAppAgent = when (t2.typeScreen) {
                    TypeScreen.ListAgent -> t2.titleAppBar
                    else -> t1.titleAppAgent
                }

                // Only the VIEW_BY filter is rebuilt, from the request's selection and the stored
                // all and default lists.
                val finalAttributes = listFilterUIData.map {
                    when (it.type) {
                        MonitoringFilterType.VIEW_BY -> MonitoringUtil.createViewByFilter(t2.listSelectedRegionBranch, t1.listAllRegionBranch, t1.listDefaultRegionBranch, resourceUsecase)
                        else -> it
                    }
                }

                // The response is stored in activityMonitoringRegions so later sort or search
                // results can re-sort it without a request. Here ShowData may receive an empty
                // list, while the sort branch turns an empty list into null.
                t1.copy(
                    titleAppBar = t2.titleAppBar,
                    titleAppBranch = finalTitleAppBranch,
                    titleAppAgent = finalTitleAppAgent,
                    branchCode = t2.branchCode,
                    regionId = t2.regionId,
                    isLoading = false,
                    presalesActivityMonitoringIndexDataState = PresalesActivityMonitoringIndexDataState.ShowData(filteredByKeywordAttributes),
                    listSelectedRegionBranch = t2.listSelectedRegionBranch,
                    activityMonitoringRegions = t2.activityMonitoringRegions,
                    typeScreen = t2.typeScreen,
                    listPresalesActivityMonitoringTotalUIData = arrayListOf(
                        Pair(resourceUsecase.getString(R.string.activity_monitoring_summary_ratio), NumberUtil.formatDecimal(averageRatio, 1) + " %"),
                        Pair(resourceUsecase.getString(R.string.activity_monitoring_summary_policy), "${PresalesActivityMonitoringIndexViewModelImpl.sumPolicyInforce(filteredByKeywordAttributes)}"),
                        Pair(resourceUsecase.getString(R.string.activity_monitoring_summary_appointments), "${PresalesActivityMonitoringIndexViewModelImpl.sumAppointments(filteredByKeywordAttributes)}"),
                    ),
                    listPresalesActivityMonitoringTotalTypeUIData = arrayListOf(
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("create_lead", filteredByKeywordAttributes),
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("update_lead", filteredByKeywordAttributes),
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("create_si", filteredByKeywordAttributes),
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("create_spaj", filteredByKeywordAttributes),
                    ),
                    listMonitoringFilterUIData = finalAttributes,
                    lastUpdatedAt = LocalDateTime.now(),
                )
            }
            is PresalesActivityMonitoringIndexResult.FinishSortByFilter -> {
                // Re-sorts and filters the last stored response instead of requesting again. With
                // no stored response the list is null, every total falls back to 0, and the data
                // state becomes ShowData(null).
                val finalAttributes = t1.activityMonitoringRegions?.let {
                    val defaultSortAttributes = PresalesActivityMonitoringIndexViewModelImpl.listSortBy(it, t2.selectSortType)

                    // Before any screen type is set, the ListNotAvailable fallback makes the
                    // filter return an empty list.
                    val currentScreen = t1.typeScreen ?: TypeScreen.ListNotAvailable

                    defaultSortAttributes?.let {
                        PresalesActivityMonitoringIndexViewModelImpl.filterByKeyword(
                            it,
                            currentScreen,
                            t2.keyword,
                        )
                    }
                }

                val averageRatio = finalAttributes?.let { PresalesActivityMonitoringIndexViewModelImpl.averageRatio(it) } ?: 0.0

                // Only the SORT_BY filter is rebuilt, with the stored default sort type and the
                // newly selected one.
                val finalAttributes2 = listFilterUIData.map {
                    when (it.type) {
                        MonitoringFilterType.SORT_BY -> MonitoringUtil.createPresalesSortByFilter(defaultSortType, t2.selectSortType, resourceUsecase)
                        else -> it
                    }
                }

                // isLoading and the stored response are left unchanged; an empty or null filtered
                // list is shown as ShowData(null).
                t1.copy(
                    selectSortType = t2.selectSortType,
                    keyword = t2.keyword,
                    notSearchKeyword = t2.notSearchKeyword,
                    listPresalesActivityMonitoringTotalUIData = arrayListOf(
                        Pair(resourceUsecase.getString(R.string.activity_monitoring_summary_ratio), NumberUtil.formatDecimal(averageRatio, 1) + " %"),
                        Pair(resourceUsecase.getString(R.string.activity_monitoring_summary_policy), "${PresalesActivityMonitoringIndexViewModelImpl.sumPolicyInforce(finalAttributes)}"),
                        Pair(resourceUsecase.getString(R.string.activity_monitoring_summary_appointments), "${PresalesActivityMonitoringIndexViewModelImpl.sumAppointments(finalAttributes)}"),
                    ),
                    listPresalesActivityMonitoringTotalTypeUIData = arrayListOf(
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("create_lead", finalAttributes),
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("update_lead", finalAttributes),
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("create_si", finalAttributes),
                        PresalesActivityMonitoringIndexViewModelImpl.buildTypeCodeUI("create_spaj", finalAttributes),
                    ),
                    presalesActivityMonitoringIndexDataState = PresalesActivityMonitoringIndexDataState.ShowData(if ((finalAttributes?.size ?: 0) > 0) finalAttributes else null),
                    listMonitoringFilterUIData = finalAttributes2,
                )
            }
        }.copy(
            lastPresalesActivityMonitoringResult = t2,
        )
    }

}
