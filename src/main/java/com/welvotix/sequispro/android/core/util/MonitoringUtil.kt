/*
 * Builds the filter chips shown on the monitoring screens, and the region and branch selections
 * behind them. Each chip builder compares a default or initial choice with the current one to pick
 * a CHANGED or NOT_CHANGED state, and formats its label through ResourceUsecase. The view-by chip
 * can also be DISABLED, and it works out whether it can be closed. Region and branch lists are
 * compared only after sortListRegionBranch puts them in order, so the label, state, selection
 * check and request codes all agree whatever order the branches arrive in. groupBranchesByRegion
 * turns the flat branch-list response into these grouped, sorted lists.
 */
package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MonitoringBranch
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.entity.MonitoringRegion
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUtil
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailScreenTypeDataState
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByType

import org.joda.time.DateTime
import org.joda.time.LocalDate

object MonitoringUtil {
    /**
     * Builds the date-range chip. Its state depends only on the start date, and its label joins
     * the formatted start and end dates through a string resource.
     */
    fun createPeriodFilter(
        initialSelectedPeriod: LocalDate?,
        selectedStartPeriod: LocalDate,
        selectedEndPeriod: LocalDate,
        resourceUsecase: ResourceUsecase
    ): MonitoringFilterUIData {
        // With a null initial period this stays null, so the filter is never CHANGED. Only the
        // start date's day of month, month and year are compared; the end date plays no part.
        val periodChanged = initialSelectedPeriod?.let {
            selectedStartPeriod.dayOfMonth != it.dayOfMonth
                    || selectedStartPeriod.monthOfYear != it.monthOfYear
                    || selectedStartPeriod.year != it.year
        }

        return MonitoringFilterUIData(
            type = MonitoringFilterType.PERIOD,
            label = selectedEndPeriod.run {
                resourceUsecase.getFormattedString(
                    R.string.monitoring_screen_period_filter_format,
                    if (selectedStartPeriod.year != this.year) {
                        selectedStartPeriod.toString("dd MMM YYYY")
                    } else {
                        selectedStartPeriod.toString("dd MMM")
                    },
                    this.toString("dd MMM YYYY")
                )
            },
            state = if (periodChanged == true) {
                MonitoringFilterUIData.State.CHANGED
            } else {
                MonitoringFilterUIData.State.NOT_CHANGED
            },
            closeable = true
        )
    }

    // Percentage of value in total, or null when either is missing or total is not positive
    fun calculatePercentage(value: Float?, total: Float?): Float? {
        if (value == null || total == null || total <= 0f) {
            return null
        }
        // Example: a value of 25 and a total of 200 give 25 / 200 * 100 = 12.5. A zero value gives
        // 0, not null.
        return value / total * 100
    }

    /**
     * Month chip. Its state compares only month and year, so a different day or time in the same
     * month stays NOT_CHANGED. The label shows the selected month and year.
     */
    fun createMonthPeriodFilter(
        defaultPeriod: DateTime,
        selectedPeriod: DateTime,
        resourceUsecase: ResourceUsecase
    ): MonitoringFilterUIData {
        val periodChanged = selectedPeriod.run {
            isMonthChanged(this, defaultPeriod)
        }

        return MonitoringFilterUIData(
            type = MonitoringFilterType.PERIOD,
            label = resourceUsecase.getFormattedString(
                R.string.month_period_filter_header_format,
                selectedPeriod.toString("MMM YYYY")
            ),
            state = if (periodChanged) {
                MonitoringFilterUIData.State.CHANGED
            } else {
                MonitoringFilterUIData.State.NOT_CHANGED
            },
            closeable = true
        )
    }

    /**
     * Sort chip for the four-box-plus detail screens. The label text comes from
     * FourBoxPlusUtil.getSortByLabel for the given screen type, and the state is CHANGED whenever
     * the selection differs from the default.
     */
    fun createSortByFilter(
        defaultMonitoringSortBy: MonitoringSortBy,
        selectedMonitoringSortBy: MonitoringSortBy,
        resourceUsecase: ResourceUsecase,
        screenTypeDataState: FourBoxPlusDetailScreenTypeDataState
    ): MonitoringFilterUIData {
        val sortByChanged = defaultMonitoringSortBy != selectedMonitoringSortBy

        return MonitoringFilterUIData(
            type = MonitoringFilterType.SORT_BY,
            label = selectedMonitoringSortBy.run {
                resourceUsecase.getFormattedString(
                    R.string.monitoring_screen_sort_by_filter_format,
                    FourBoxPlusUtil.getSortByLabel(
                        monitoringSortBy = this,
                        resourceUsecase = resourceUsecase,
                        screenType = screenTypeDataState
                    )
                )
            },
            state = if (sortByChanged) {
                MonitoringFilterUIData.State.CHANGED
            } else {
                MonitoringFilterUIData.State.NOT_CHANGED
            },
            closeable = true
        )
    }

    fun createPresalesSortByFilter(
        defaultType: PresalesActivityMonitoringIndexSortByType,
        selectedType: PresalesActivityMonitoringIndexSortByType,
        resourceUsecase: ResourceUsecase
    ): MonitoringFilterUIData {
        val sortByChanged = defaultType != selectedType

        return MonitoringFilterUIData(
            type = MonitoringFilterType.SORT_BY,
            label = selectedType.run {
                resourceUsecase.getFormattedString(
                    R.string.monitoring_screen_sort_by_filter_format,
                    when (this) {
                        PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST -> {
                            resourceUsecase.getString(R.string.presales_activity_monitoring_sort_by_osa_desc)
                        }
                        PresalesActivityMonitoringIndexSortByType.RATIO_LOWEST -> {
                            resourceUsecase.getString(R.string.presales_activity_monitoring_sort_by_osa_asc)
                        }
                        PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_HIGHEST -> {
                            resourceUsecase.getString(R.string.presales_activity_monitoring_sort_by_jkn_desc)
                        }
                        PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_LOWEST -> {
                            resourceUsecase.getString(R.string.presales_activity_monitoring_sort_by_jkn_asc)
                        }
                        PresalesActivityMonitoringIndexSortByType.APPOINTMENT_HIGHEST -> {
                            resourceUsecase.getString(R.string.global_total_activity_desc)
                        }
                        PresalesActivityMonitoringIndexSortByType.APPOINTMENT_LOWEST -> {
                            resourceUsecase.getString(R.string.global_total_activity_asc)
                        }
                    }
                )
            },
            state = if (sortByChanged) {
                MonitoringFilterUIData.State.CHANGED
            } else {
                MonitoringFilterUIData.State.NOT_CHANGED
            },
            closeable = true
        )
    }

    /**
     * View-by chip. The label comes from buildViewByLabel. The state is DISABLED for a null or
     * empty selection; otherwise it compares the sorted initial selection with the sorted full
     * list, and each side falls back to the current selection when it is null.
     */
    fun createViewByFilter(
        initialSelectedViewByRegion: List<MonitoringRegionBranch>?,
        selectedViewByRegion: List<MonitoringRegionBranch>?,
        listAllRegionBranch: List<MonitoringRegionBranch>?,
        resourceUsecase: ResourceUsecase
    ): MonitoringFilterUIData {
        val viewByLabel = buildViewByLabel(
            resourceUsecase = resourceUsecase,
            initialSelectedViewByRegion = initialSelectedViewByRegion,
            selectedViewByRegion = selectedViewByRegion
        )

        val state = when {
            selectedViewByRegion.isNullOrEmpty() -> MonitoringFilterUIData.State.DISABLED

            else -> {
                // Holds the sorted current selection, which serves as the fallback for both sides
                // compared below.
                val initialSortedRegionBranch = sortListRegionBranch(selectedViewByRegion)
                val selectedSortedRegionBranch =
                    sortListRegionBranch(initialSelectedViewByRegion ?: initialSortedRegionBranch)
                val allSortedRegionBranch =
                    sortListRegionBranch(listAllRegionBranch ?: initialSortedRegionBranch)

                // Example: with both the initial selection and the full list null, both sides fall
                // back to the same list, so the state is NOT_CHANGED.
                val sortedRegionBranchChanged =
                    selectedSortedRegionBranch != allSortedRegionBranch

                if (sortedRegionBranchChanged) {
                    MonitoringFilterUIData.State.CHANGED
                } else {
                    MonitoringFilterUIData.State.NOT_CHANGED
                }
            }
        }

        return MonitoringFilterUIData(
            type = MonitoringFilterType.VIEW_BY,
            label = resourceUsecase.getFormattedString(
                R.string.monitoring_screen_view_by_filter_format,
                viewByLabel
            ),
            state = state,
            closeable = when (state) {
                MonitoringFilterUIData.State.CHANGED -> true

                MonitoringFilterUIData.State.DISABLED -> false

                MonitoringFilterUIData.State.NOT_CHANGED -> {
                    // A single region holding a single branch is not closeable
                    if (selectedViewByRegion.isNullOrEmpty()) {
                        true
                    } else if (selectedViewByRegion.size == 1 && selectedViewByRegion[0].region != null) {
                        (selectedViewByRegion[0].listBranch.orEmpty().size != 1)
                    } else {
                        true
                    }
                }
            }
        )
    }

    /**
     * Builds comma-joined region IDs and branch codes for a request. It walks the full list: a
     * region whose whole sorted entry appears in the selection contributes its ID, and every other
     * region contributes all of its own branch codes. An empty list becomes null, and both results
     * are null when either input is null.
     */
    fun buildRegionBranchCodes(
        listAllRegionBranch: List<MonitoringRegionBranch>?,
        selectedViewByRegion: List<MonitoringRegionBranch>?
    ): Pair<String?, String?> {
        val regionCodes = mutableListOf<String>()
        val branchCodes = mutableListOf<String>()

        if (listAllRegionBranch != null && selectedViewByRegion != null) {
            listAllRegionBranch.forEach { regionBranch ->
                if (isRegionBranchSelected(regionBranch, selectedViewByRegion)) {
                    regionBranch.region?.regionId?.let { regionCodes.add(it.toString()) }
                } else {
                    regionBranch.listBranch?.forEach { branch ->
                        branch.branchCode?.let { branchCodes.add(it) }
                    }
                }
            }

            // Compared as ordered lists, so the codes are cleared only when the region IDs were
            // collected in the same order as the selection lists them. Example: all = [A, B] with
            // both fully selected in that order gives [A, B] == [A, B], so the method returns
            // (null, null).
            val allSelectedRegionCodes = selectedViewByRegion.mapNotNull { it.region?.regionId?.toString() }

            // Region codes matching every selected region are not sent
            if (regionCodes == allSelectedRegionCodes) {
                regionCodes.clear()
            }
        }

        return Pair(
            regionCodes.takeIf { it.isNotEmpty() }?.joinToString(","),
            branchCodes.takeIf { it.isNotEmpty() }?.joinToString(",")
        )
    }

    /**
     * Chooses the chip text from the initial selection, or from the current one when there is no
     * initial selection. One region with one branch shows that branch's name. One region with
     * several branches shows either the region name or the generic filter text. Anything else
     * shows either the nationwide text or the generic filter text. The chosen text is passed
     * through orDash.
     */
    fun buildViewByLabel(
        resourceUsecase: ResourceUsecase,
        initialSelectedViewByRegion: List<MonitoringRegionBranch>?,
        selectedViewByRegion: List<MonitoringRegionBranch>?
    ): String {
        val sortedSelectedViewByRegion =
            sortListRegionBranch(selectedViewByRegion ?: listOf())
        val sortedInitialSelectedViewByRegion =
            sortListRegionBranch(initialSelectedViewByRegion ?: sortedSelectedViewByRegion)

        val signleBranchOnly =
            if (sortedInitialSelectedViewByRegion.isEmpty()) {
                false
            } else if (sortedInitialSelectedViewByRegion.size == 1 &&
                sortedInitialSelectedViewByRegion[0].region != null
            ) {
                (sortedInitialSelectedViewByRegion[0].listBranch.orEmpty().size == 1)
            } else {
                false
            }

        val hasMultipleBranches =
            if (sortedInitialSelectedViewByRegion.isEmpty()) {
                false
            } else if (sortedInitialSelectedViewByRegion.size == 1 &&
                sortedInitialSelectedViewByRegion[0].region != null
            ) {
                (sortedInitialSelectedViewByRegion[0].listBranch.orEmpty().size > 1)
            } else {
                false
            }

        return (when {
            signleBranchOnly -> {
                // Any exception thrown while reading the branch yields null instead of failing the
                // label.
                try {
                    sortedInitialSelectedViewByRegion[0].listBranch?.get(0)?.branchName
                } catch (exception: Exception) {
                    null
                }
            }

            hasMultipleBranches -> {
                try {
                    // The whole initial region entry is checked against the current selection, so
                    // deselecting any one of its branches switches the label to the generic filter
                    // text.
                    if (isRegionBranchSelected(sortedInitialSelectedViewByRegion[0], sortedSelectedViewByRegion)) {
                        sortedInitialSelectedViewByRegion[0].region?.regionName
                    } else {
                        resourceUsecase.getString(R.string.general_filter)
                    }
                } catch (exception: Exception) {
                    null
                }
            }

            else -> {
                val allRegion = resourceUsecase.getString(R.string.general_nationwide)

                // Equal sorted lists, including two empty ones when both inputs are null, show the
                // nationwide text.
                if (sortedInitialSelectedViewByRegion == sortedSelectedViewByRegion) {
                    allRegion
                } else {
                    resourceUsecase.getString(R.string.general_filter)
                }
            }
        }).orDash()
    }

    /**
     * Returns true when the selection is non-empty, branches is non-null, and the selection is not
     * exactly one entry holding exactly one branch; branches is only checked for null. Example: a
     * single entry with three branches gives true.
     */
    fun hasMultipleBranches(
        branches: List<MonitoringRegionBranch>?,
        selectedViewByBranches: List<MonitoringRegionBranch>?
    ): Boolean {
        return (!selectedViewByBranches.isNullOrEmpty()
                && branches != null
                && !(selectedViewByBranches.count() == 1
                && (selectedViewByBranches.firstOrNull()?.listBranch?.count() ?: 0) == 1))
    }

    /**
     * Day of month and time of day are ignored.
     */
    fun isMonthChanged(selectedPeriod: DateTime, defaultPeriod: DateTime): Boolean {
        return selectedPeriod.monthOfYear != defaultPeriod.monthOfYear
                || selectedPeriod.year != defaultPeriod.year
    }

    /**
     * Both sides are sorted first, so branch order cannot cause a mismatch. contains then compares
     * whole entries with equals.
     */
    fun isRegionBranchSelected(
        selectedRegionBranch: MonitoringRegionBranch,
        listAllRegionBranch: List<MonitoringRegionBranch>
    ): Boolean {
        val sortedSelectedRegionBranch = sortListRegionBranch(listOf(selectedRegionBranch)).first()
        val sortedAllRegionBranch = sortListRegionBranch(listAllRegionBranch)
        return sortedAllRegionBranch.contains(sortedSelectedRegionBranch)
    }

    /**
     * Sorts a list of `MonitoringRegionBranch` objects by their region names and branch names.
     * The regions and branches are sorted in ascending order; null names come first.
     *
     * @return List<MonitoringRegionBranch> A sorted list of `MonitoringRegionBranch` objects.
     */
    fun sortListRegionBranch(listRegionBranch: List<MonitoringRegionBranch>): List<MonitoringRegionBranch> {
        // sortedBy is stable, so entries with equal region names keep their input order. Each
        // entry is replaced by a copy with its branch list sorted, and the input list is left as
        // it was.
        return listRegionBranch.map { regionBranch ->
            regionBranch.copy(
                listBranch = regionBranch.listBranch?.sortedBy {
                    it.branchName
                }
            )
        }.sortedBy {
            it.region?.regionName
        }
    }

    fun groupBranchesByRegion(
        listMonitoringGetBranchListResponse: List<MonitoringGetBranchListResponse>
    ): List<MonitoringRegionBranch> {
        // Keyed by MonitoringRegion equality, so responses for the same region collapse into one
        // group. Branches are appended in response order, and duplicates are kept.
        val map = hashMapOf<MonitoringRegion, List<MonitoringBranch>>()

        listMonitoringGetBranchListResponse.forEach { item ->
            val region = MonitoringRegion(
                regionId = item.regionId,
                regionName = item.regionName
            )

            val branch = MonitoringBranch(
                branchCode = item.branchCode,
                branchName = item.branchName
            )

            map[region] = (map[region] ?: listOf()) + listOf(branch)
        }

        // HashMap iteration order is unspecified; the sort that follows gives the regions a
        // defined order and sorts each group's branches by name.
        val list = map.map { entry -> MonitoringRegionBranch(entry.key, entry.value) }

        return sortListRegionBranch(list)
    }
}
