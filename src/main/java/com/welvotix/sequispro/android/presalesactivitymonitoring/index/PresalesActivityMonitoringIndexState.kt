/*
 * Holds the whole index screen state in one immutable data class: titles, region and branch lists,
 * screen type, period bounds, sort order, search keyword, loaded data, last result and a loading
 * flag. Being a data class, it gets copy for building a changed instance, and equality compares
 * every field. Several fields pair a default value with a current one, such as sort type, screen
 * type, branch code and region id, and the no-argument constructor sets each pair to the same
 * starting value.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.google.gson.JsonObject
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringRegionsResponse
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByType
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Most lists are nullable, so null can mark not loaded apart from loaded but empty;
 * listMonitoringFilterUIData is never null and starts empty instead.
 */
data class PresalesActivityMonitoringIndexState(

    val titleAppBar: String,
    val titleAppBranch: String,
    val titleAppAgent: String,

    val listDefaultRegionBranch: List<PresalesActivityMonitoringRegionsUser>?,
    val listAllRegionBranch: List<PresalesActivityMonitoringRegionsUser>?,
    val listSelectedRegionBranch: List<PresalesActivityMonitoringRegionsUser>?,
    val activityMonitoringRegions: ActivityMonitoringRegionsResponse?,

    val typeScreen: TypeScreen?,
    val defaultTypeScreen: TypeScreen?,

    val allPeriod: JsonObject,
    val defaultStartPeriod: LocalDate?,
    val selectedStartPeriod: LocalDate?,
    val selectedEndPeriod: LocalDate?,

    val defaultSortType: PresalesActivityMonitoringIndexSortByType,
    val selectSortType: PresalesActivityMonitoringIndexSortByType,

    val defaultBranchCode: String,
    val defaultRegionId: String,

    val branchCode: String,
    val regionId: String,
    val keyword: String?,
    val notSearchKeyword: Boolean,
    val presalesActivityMonitoringIndexDataState: PresalesActivityMonitoringIndexDataState?,
    val lastPresalesActivityMonitoringResult: PresalesActivityMonitoringIndexResult?,
    val listPresalesActivityMonitoringTotalUIData: List<PresalesActivityMonitoringTotalUIData>?,
    val listPresalesActivityMonitoringTotalTypeUIData: List<PresalesActivityMonitoringTotalTypeUIData>?,

    val listMonitoringFilterUIData: List<MonitoringFilterUIData>,

    val lastUpdatedAt: LocalDateTime?,
    val isLoading: Boolean

) {

    /**
     * Starting state: lists and periods null, no keyword with notSearchKeyword true, not loading,
     * ListNotAvailable screen and highest-ratio sort. lastUpdatedAt reads the clock here, so two
     * states built at different moments are unequal even when every other field matches, and
     * allPeriod gets a new empty JsonObject each time.
     */
    constructor() : this(
        titleAppBar = "",
        titleAppBranch = "",
        titleAppAgent = "",
        listDefaultRegionBranch = null,
        listAllRegionBranch = null,
        listSelectedRegionBranch = null,
        activityMonitoringRegions = null,
        typeScreen = TypeScreen.ListNotAvailable,
        defaultTypeScreen = TypeScreen.ListNotAvailable,
        allPeriod = JsonObject(),
        defaultStartPeriod = null,
        selectedStartPeriod = null,
        selectedEndPeriod = null,
        defaultSortType = PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST,
        selectSortType = PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST,
        defaultBranchCode = "",
        defaultRegionId = "",
        branchCode = "",
        regionId = "",
        keyword = null,
        notSearchKeyword = true,
        presalesActivityMonitoringIndexDataState = null,
        lastPresalesActivityMonitoringResult = null,
        listPresalesActivityMonitoringTotalUIData = null,
        listPresalesActivityMonitoringTotalTypeUIData = null,
        listMonitoringFilterUIData = emptyList(),
        lastUpdatedAt = LocalDateTime.now(),
        isLoading = false
    )
}
