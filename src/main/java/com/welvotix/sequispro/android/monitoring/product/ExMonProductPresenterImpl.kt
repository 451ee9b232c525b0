/*
 * Drives a product monitoring screen. It loads the master plan list, rebuilds four tabs from the
 * selections stored in exMonUsecase, and then fetches a product summary and a last-update
 * timestamp together. The fetched rows are split into traditional and unit-link items, with
 * legends and headers, and pushed to the activity. State is shared through exMonUsecase and
 * through fields on the activity: the selected* values, counterItems (plan names) and items (the
 * last fetched rows). stop() must fill counterItems before getData renders, so that getPlanLabel
 * can resolve names. Tab changes either re-render the cached items (CUSTOM, DATA) or refetch
 * (DATE).
 */
package com.welvotix.sequispro.android.monitoring.product

import android.content.Intent
import com.welvotix.sequispro.android.ExMonProductActivity
import com.welvotix.sequispro.android.ExMonRegionActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.server.contract.SpProductResponse
import com.welvotix.sequispro.android.core.usecase.MasterPlanUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonHeaderViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonLegendViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSubItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecase
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Holds the activity directly as its view and calls it from main-thread callbacks only. Every
 * subscription goes into the injected disposable, so whoever owns that container decides when
 * in-flight work is cancelled.
 */
class ExMonProductPresenterImpl(
    val exMonProductView: ExMonProductActivity,
    val exMonUsecase: ExMonUsecase,
    val masterPlanUsecase: MasterPlanUsecase,
    val resourceUsecase: ResourceUsecase,
    val dataProcessUsecase: DataProcessUsecase,
    val disposable: CompositeDisposable,
) : ExMonProductPresenter {

    /**
     * All view updates are observed here, because each subscriber touches views and the action
     * bar.
     */
    val observeScheduler: Scheduler = AndroidSchedulers.mainThread()
    /**
     * The master plan load and the summary fetch are subscribed on the IO pool.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * Holds only the current data fetch. getData clears it first, so a slower earlier response
     * cannot overwrite a newer selection.
     */
    val dataDisposables = CompositeDisposable()

    /**
     * Loads all master plans, then on the main thread rebuilds tabs and selections from
     * exMonUsecase and starts the data fetch. On error the failure is only logged, so no tabs are
     * shown and getData is never called.
     */
    override fun stop() {
        val disp =
            masterPlanUsecase.getAll()
                .subscribeOn(networkScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                    { exMonPlans ->
                        val selectedDateType: ExMonDateType = exMonUsecase.dateType
                        // Turns the stored epoch millis back into a DateTime; now() only supplies
                        // the default zone and chronology, because withMillis replaces the
                        // instant.
                        val selectedDateValue: DateTime = DateTime.now().withMillis(exMonUsecase.selectedId)
                        var selectedDataType: ExMonDataType = exMonUsecase.dataType
                        // This screen only shows productivity measures, so any other stored data
                        // type is displayed as POLICY. The replacement is not written back to
                        // exMonUsecase.dataType.
                        if (selectedDataType.category !== ExMonDataType.Category.PRODUCTIVITY) {
                            selectedDataType = ExMonDataType.POLICY
                        }
                        val selectedSortType: ExMonSortType = exMonUsecase.sortType
                        // View-by is forced to ALL_PRODUCT and written back so the use case agrees
                        // with the screen being shown.
                        val selectedViewByType: ExMonViewByType = ExMonViewByType.ALL_PRODUCT
                        val selectedViewProductType: ExMonViewProductType = exMonUsecase.viewProductType
                        exMonUsecase.setViewBy(selectedViewByType)

                        val dateTab = ExMonTab(
                            exMonUsecase.formatDate(
                                selectedDateType,
                                selectedDateValue,
                            ),
                            ExMonTab.TabType.DATE,
                        )
                        val dataTab = ExMonTab(
                            exMonUsecase.formatDataType(
                                selectedDataType,
                                selectedDateType,
                            ),
                            ExMonTab.TabType.DATA,
                        )
                        val viewByTab = ExMonTab(
                            exMonUsecase.formatViewBy(selectedViewByType),
                            ExMonTab.TabType.VIEWBY,
                        )
                        val customTab = ExMonTab(
                            exMonUsecase.buildTitle(selectedSortType, selectedViewProductType, selectedDataType),
                            ExMonTab.TabType.CUSTOM,
                        )
                        // Tab order is date, data, view-by, custom; refreshTab later addresses
                        // tabs by TabType, not by position.
                        val tabs: List<ExMonTab> = listOf(dateTab, dataTab, viewByTab, customTab)
                        exMonProductView.showTabs(tabs)
                        exMonProductView.selectedExMonDateType = selectedDateType
                        exMonProductView.selectedExMonDateValue = selectedDateValue
                        exMonProductView.selectedExMonDataType = selectedDataType
                        exMonProductView.selectedExMonViewByType = selectedViewByType
                        exMonProductView.selectedExMonSortType = selectedSortType
                        exMonProductView.selectedExMonViewProductType = selectedViewProductType
                        // counterItems is replaced before getData runs, because showProductData
                        // looks plan names up in it through getPlanLabel.
                        exMonProductView.counterItems.clear()
                        exMonProductView.counterItems.addAll(exMonPlans)
                        getData()
                    },
                ) { e: Throwable ->
                    Timber.e(e)
                }
        // Tied to the shared container so the master plan load stops with the rest of the screen's
        // work.
        disposable.add(disp)
    }

    /**
     * datas carries the payload for the tab: CUSTOM takes (sort, product type), DATA takes (data
     * type), DATE takes (date type, DateTime) and VIEWBY takes (view-by). An empty payload does
     * nothing, and a payload of the wrong types falls through each type check and is ignored.
     */
    override fun onTabSelected(tabType: ExMonTab.TabType, vararg datas: Any) {
        if (datas.isNotEmpty()) {
            when (tabType) {
                // Sorting and product filtering need no new data, so the rows cached in items are
                // re-rendered. The custom title is rebuilt with the current data type because
                // buildTitle depends on all three values.
                ExMonTab.TabType.CUSTOM -> if (datas[0] is ExMonSortType &&
                    datas[1] is ExMonViewProductType
                ) {
                    val selectedSortType: ExMonSortType = datas[0] as ExMonSortType
                    val selectedViewProductType: ExMonViewProductType = datas[1] as ExMonViewProductType
                    exMonUsecase.sortType = selectedSortType
                    exMonUsecase.viewProductType = selectedViewProductType
                    exMonProductView.selectedExMonSortType = selectedSortType
                    exMonProductView.selectedExMonViewProductType = selectedViewProductType
                    exMonProductView.refreshTab(
                        ExMonTab.TabType.CUSTOM,
                        exMonUsecase.buildTitle(
                            selectedSortType,
                            selectedViewProductType,
                            exMonProductView.selectedExMonDataType,
                        ),
                    )
                    showProductData(
                        exMonProductView.selectedExMonDataType,
                        selectedSortType,
                        selectedViewProductType,
                        exMonProductView.selectedExMonDateType,
                        exMonProductView.items,
                    )
                }

                // Every measure is already present on each cached row, so changing the data type
                // only re-renders items. Both the use case and the view keep the new type.
                ExMonTab.TabType.DATA -> if (datas[0] is ExMonDataType) {
                    val selectedDataType: ExMonDataType = datas[0] as ExMonDataType
                    exMonUsecase.dataType = selectedDataType
                    exMonProductView.selectedExMonDataType = selectedDataType
                    exMonProductView.refreshTab(
                        ExMonTab.TabType.DATA,
                        exMonUsecase.formatDataType(
                            selectedDataType,
                            exMonProductView.selectedExMonDateType,
                        ),
                    )
                    showProductData(
                        selectedDataType,
                        exMonProductView.selectedExMonSortType,
                        exMonProductView.selectedExMonViewProductType,
                        exMonProductView.selectedExMonDateType,
                        exMonProductView.items,
                    )
                }

                // The date is persisted as millis so that stop() can restore it later through
                // withMillis.
                ExMonTab.TabType.DATE -> if (datas[0] is ExMonDateType &&
                    datas[1] is DateTime
                ) {
                    val selectedDateType: ExMonDateType = datas[0] as ExMonDateType
                    val selectedDateValue: DateTime = datas[1] as DateTime
                    exMonUsecase.dateType = selectedDateType
                    exMonUsecase.selectedId = selectedDateValue.millis
                    exMonProductView.selectedExMonDateType = selectedDateType
                    exMonProductView.selectedExMonDateValue = selectedDateValue
                    exMonProductView.refreshTab(
                        ExMonTab.TabType.DATE,
                        exMonUsecase.formatDate(
                            selectedDateType,
                            selectedDateValue,
                        ),
                    )
                    // The DATA tab label is refreshed too, because formatDataType takes the date
                    // type and its text can change when only the date changes.
                    exMonProductView.refreshTab(
                        ExMonTab.TabType.DATA,
                        exMonUsecase.formatDataType(
                            exMonProductView.selectedExMonDataType,
                            exMonProductView.selectedExMonDateType,
                        ),
                    )
                    // A new period needs new rows, so this is the only tab change that refetches.
                    getData()
                }

                // Choosing ALL_REGION opens the region screen and finishes this one; any other
                // view-by value only updates the tab label.
                ExMonTab.TabType.VIEWBY -> if (datas[0] is ExMonViewByType) {
                    val selectedViewByType: ExMonViewByType = datas[0] as ExMonViewByType
                    exMonUsecase.setViewBy(selectedViewByType)
                    exMonProductView.selectedExMonViewByType = selectedViewByType
                    exMonProductView.refreshTab(
                        ExMonTab.TabType.VIEWBY,
                        exMonUsecase.formatViewBy(selectedViewByType),
                    )
                    when (selectedViewByType) {
                        ExMonViewByType.ALL_REGION -> {
                            exMonProductView.startActivity(Intent(exMonProductView, ExMonRegionActivity::class.java))
                            exMonProductView.finish()
                        }
                        else -> {}
                    }
                }

                ExMonTab.TabType.UNSET -> {}
            }
        }
    }

    /**
     * Fetches the summary for the selected date type and value together with the timestamp string
     * from observeData. zip emits only when both succeed, and any failure goes to the error
     * callback. The skeleton is shown until either callback hides it.
     */
    fun getData() {
        val dateValue = exMonProductView.selectedExMonDateValue
        dataDisposables.clear()
        exMonProductView.showSkeletonLoading(true)
        val selectedDate = exMonProductView.selectedExMonDateType
        val d =
            Single.zip(
                exMonUsecase.fetchSummary(selectedDate, dateValue) as Single<SpProductResponse>,
                exMonUsecase.observeData() as Single<String>,
                BiFunction { t1: SpProductResponse, t2: String ->
                    Pair(t1, t2)
                },
            ).subscribeOn(networkScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                    {
                        // Keep only procedures that carry a plan code
                        val spProductProcedures =
                            it.first.spProductResult?.spProductProcedures?.filter {
                                // A null code counts as empty through orEmpty; a row whose
                                // traditional code is "" and whose unit-link code is null is
                                // dropped.
                                !(it.traditionalPlanCode.orEmpty().isEmpty() && it.unitlinkPlanCode.orEmpty().isEmpty())
                            } ?: emptyList()
                        // Rendering reads the other selections from the view, so a tab change made
                        // during the fetch is honoured. The rows are cached just after, for CUSTOM
                        // and DATA re-renders.
                        showProductData(
                            exMonProductView.selectedExMonDataType,
                            exMonProductView.selectedExMonSortType,
                            exMonProductView.selectedExMonViewProductType,
                            exMonProductView.selectedExMonDateType,
                            spProductProcedures,
                        )
                        // The cache is replaced only on success; after an error the previous rows
                        // stay for tab re-renders.
                        exMonProductView.items.clear()
                        exMonProductView.items.addAll(spProductProcedures)

                        val latestDate =
                            try {
                                // The timestamp is parsed by Joda's DateTime.parse, shifted to the
                                // device zone and formatted with the pattern shown. Any parse or
                                // format failure leaves the subtitle empty instead of failing the
                                // whole update.
                                resourceUsecase.getFormattedString(
                                    R.string.exmon_last_update,
                                    DateTime.parse(it.second).withZone(DateTimeZone.getDefault()).toString("dd/MM/yyyy - HH:mm:ss"),
                                )
                            } catch (ignored: Exception) {
                                ""
                            }
                        exMonProductView.supportActionBar?.setSubtitle(latestDate)
                        exMonProductView.showSkeletonLoading(false)
                    },
                    { e: Throwable ->
                        Timber.e(e)
                        // On failure the subtitle is cleared so that no stale update time stays
                        // visible; the shown items are left as they were.
                        exMonProductView.supportActionBar?.setSubtitle("")
                        exMonProductView.showSkeletonLoading(false)
                    },
                )
        // Added to both containers: dataDisposables lets the next getData cancel it, and
        // disposable covers disposal of the whole screen.
        dataDisposables.add(d)
        disposable.add(d)
    }

    /**
     * Scans counterItems linearly for the first plan with this code. With a non-empty name the
     * label comes from AepUtil.concatThree(code, " - ", name); otherwise the bare code is used,
     * which is also the case before the master plans have loaded.
     */
    fun getPlanLabel(planCode: String): String {
        val planName = exMonProductView.counterItems.firstOrNull { it.planCode == planCode }?.planName ?: ""
        return if (planName.isNotEmpty()) {
            AepUtil.concatThree(planCode, " - ", planName)
        } else {
            planCode
        }
    }

    /**
     * Turns rows into traditional and unit-link items for one measure, together with six totals
     * that feed the header counts. For example, under POLICY a row (traditional "T1", policy 3)
     * and a row (unit-link "U1", policy 2) give one traditional item of 3 and one unit-link item
     * of 2, with totals 3 and 2.
     */
    fun showProductData(
        exMonDataType: ExMonDataType,
        exMonSortType: ExMonSortType,
        exMonViewProductType: ExMonViewProductType,
        exMonDateType: ExMonDateType,
        listSpProductData: List<SpProductResponse.SpProductProcedure>,
    ) {
        val traditionalItems = ArrayList<ExMonItemViewParam>()
        val unitlinkItems = ArrayList<ExMonItemViewParam>()
        // numberUtil is just a local alias for the NumberUtil object.
        val numberUtil = NumberUtil

        // Only policy and the two FYAP measures are totalled, and they are passed to
        // calculateProductValue. AVCS values feed items alone and never reach the header counts.
        var totalTraditionalPolicy = 0.0
        var totalUnitlinkPolicy = 0.0
        var totalTraditionalFyapA = 0.0
        var totalUnitlinkFyapA = 0.0
        var totalTraditionalFyapB = 0.0
        var totalUnitlinkFyapB = 0.0

        // A row adds to all six totals whatever its plan codes are. It produces a traditional item
        // if it has a traditional plan code and a unit-link item if it has a unit-link plan code.
        listSpProductData.forEach {
            // Null codes become "", which is what the isNotEmpty checks below test against.
            val traditionalPlanCode = it.traditionalPlanCode ?: ""
            val unitlinkPlanCode = it.unitlinkPlanCode ?: ""
            // A missing measure counts as 0.0, both in the totals and when choosing whether to
            // show an item.
            val traditionalPolicy = it.traditionalPolicy ?: 0.0
            val traditionalAvcsA = it.traditionalAvcsA ?: 0.0
            val traditionalAvcsB = it.traditionalAvcsB ?: 0.0
            val traditionalFyapA = it.traditionalFyapA ?: 0.0
            val traditionalFyapB = it.traditionalFyapB ?: 0.0

            val unitlinkPolicy = it.unitlinkPolicy ?: 0.0
            val unitlinkAvcsA = it.unitlinkAvcsA ?: 0.0
            val unitlinkAvcsB = it.unitlinkAvcsB ?: 0.0
            val unitlinkFyapA = it.unitlinkFyapA ?: 0.0
            val unitlinkFyapB = it.unitlinkFyapB ?: 0.0

            totalTraditionalPolicy += traditionalPolicy
            totalUnitlinkPolicy += unitlinkPolicy

            totalTraditionalFyapA += traditionalFyapA
            totalUnitlinkFyapA += unitlinkFyapA

            totalTraditionalFyapB += traditionalFyapB
            totalUnitlinkFyapB += unitlinkFyapB

            if (traditionalPlanCode.isNotEmpty()) {
                // The measure that matches exMonDataType is chosen. A type outside these five
                // throws "Invalid Type", which aborts the whole render.
                var traditionalData = traditionalFyapB
                when (exMonDataType) {
                    ExMonDataType.POLICY -> traditionalData = traditionalPolicy
                    ExMonDataType.AVCS_A -> traditionalData = traditionalAvcsA
                    ExMonDataType.AVCS_B -> traditionalData = traditionalAvcsB
                    ExMonDataType.FYAP_A -> traditionalData = traditionalFyapA
                    ExMonDataType.FYAP_B -> traditionalData = traditionalFyapB
                    else -> throw Exception("Invalid Type")
                }
                // Only positive values make an item. A row with policy 0.0 adds nothing to the
                // list but still adds to the totals above.
                if (traditionalData > 0.0) {
                    val header = getPlanLabel(traditionalPlanCode)
                    // POLICY passes 0 as the first formatAbbreviated argument and every other
                    // measure passes 1, so policy counts and amounts are formatted differently.
                    val abbreviated = numberUtil.formatAbbreviated(
                        if (exMonDataType == ExMonDataType.POLICY) 0 else 1,
                        traditionalData,
                    )
                    // Each item holds a single sub-item that keeps the formatted string, the raw
                    // countValue and the traditional marker drawable.
                    traditionalItems.add(
                        ExMonItemViewParam(
                            listOf(
                                ExMonSubItemViewParam(
                                    countString = abbreviated,
                                    countValue = traditionalData,
                                    drawableId = R.drawable.ic_traditional_rectangle,
                                ),
                            ),
                            name = header,
                        ),
                    )
                }
            }
            // This mirrors the traditional branch. A row with both codes can produce one item in
            // each list.
            if (unitlinkPlanCode.isNotEmpty()) {
                var unitlinkData = unitlinkFyapB
                when (exMonDataType) {
                    ExMonDataType.POLICY -> unitlinkData = unitlinkPolicy
                    ExMonDataType.AVCS_A -> unitlinkData = unitlinkAvcsA
                    ExMonDataType.AVCS_B -> unitlinkData = unitlinkAvcsB
                    ExMonDataType.FYAP_A -> unitlinkData = unitlinkFyapA
                    ExMonDataType.FYAP_B -> unitlinkData = unitlinkFyapB
                    else -> throw Exception("Invalid Type")
                }
                if (unitlinkData > 0.0) {
                    val header = getPlanLabel(unitlinkPlanCode)
                    val abbreviated = numberUtil.formatAbbreviated(
                        if (exMonDataType == ExMonDataType.POLICY) 0 else 1,
                        unitlinkData,
                    )
                    unitlinkItems.add(
                        ExMonItemViewParam(
                            listOf(
                                ExMonSubItemViewParam(
                                    countString = abbreviated,
                                    countValue = unitlinkData,
                                    drawableId = R.drawable.ic_unitlink_rectangle,
                                ),
                            ),
                            name = header,
                        ),
                    )
                }
            }
        }

        // These stay 0.0 unless the category is PRODUCTIVITY. An ACTIVITY type therefore always
        // ends in the empty state below.
        var traditionalPoliciesCount = 0.0
        var unitlinkPoliciesCount = 0.0
        when (exMonDataType.category) {
            ExMonDataType.Category.PRODUCTIVITY -> {
                // Both counts come from the same six totals; only the product type passed in
                // differs.
                traditionalPoliciesCount =
                    dataProcessUsecase.calculateProductValue(
                        exMonDataType,
                        ExMonViewProductType.TRADITIONAL,
                        totalTraditionalPolicy,
                        totalUnitlinkPolicy,
                        totalTraditionalFyapA,
                        totalUnitlinkFyapA,
                        totalTraditionalFyapB,
                        totalUnitlinkFyapB,
                    )
                unitlinkPoliciesCount =
                    dataProcessUsecase.calculateProductValue(
                        exMonDataType,
                        ExMonViewProductType.UNIT_LINK,
                        totalTraditionalPolicy,
                        totalUnitlinkPolicy,
                        totalTraditionalFyapA,
                        totalUnitlinkFyapA,
                        totalTraditionalFyapB,
                        totalUnitlinkFyapB,
                    )
            }

            ExMonDataType.Category.ACTIVITY -> {}
            else -> throw Exception("Invalid Type")
        }
        // When both counts are zero the empty state is shown and showLegends and showHeaders are
        // not called, so previously shown legends and headers are not replaced.
        if (traditionalPoliciesCount == 0.0 && unitlinkPoliciesCount == 0.0) {
            exMonProductView.showEmpty(true)
        } else {
            exMonProductView.showEmpty(false)
            val trad =
                ExMonLegendViewParam(
                    resourceUsecase.getString(R.string.exmon_data_traditional),
                    R.color.traditional_line,
                )
            val unitl =
                ExMonLegendViewParam(
                    resourceUsecase.getString(R.string.exmon_data_unitlink),
                    R.color.unit_link_line,
                )
            // The legends follow the product filter: one, both, or none for any other value.
            val legends =
                when (exMonViewProductType) {
                    ExMonViewProductType.TRADITIONAL -> {
                        listOf(trad)
                    }

                    ExMonViewProductType.UNIT_LINK -> {
                        listOf(unitl)
                    }

                    ExMonViewProductType.ALL -> {
                        listOf(trad, unitl)
                    }

                    else -> emptyList()
                }
            exMonProductView.showLegends(legends)
            // Each list is sorted separately by the chosen sort type. Its header gets the count
            // formatted through formatDecimal with 0, the summed item values, the items
            // themselves, and whether the measure is valid for the date type.
            val sortedTraditionalItems = dataProcessUsecase.sortItems(traditionalItems, exMonSortType)
            val traditionalHeader =
                ExMonHeaderViewParam(
                    resourceUsecase.getString(R.string.exmon_data_traditional),
                    numberUtil.formatDecimal(traditionalPoliciesCount, 0),
                    dataProcessUsecase.sumValues(
                        sortedTraditionalItems,
                    ),
                    sortedTraditionalItems,
                    dataProcessUsecase.isDateValid(exMonDataType, exMonDateType),
                )
            // The unit-link header is built the same way from its own sorted list, whether or not
            // the filter will show it.
            val sortedUnitlinkItems = dataProcessUsecase.sortItems(unitlinkItems, exMonSortType)
            val unitlinkHeader =
                ExMonHeaderViewParam(
                    resourceUsecase.getString(R.string.exmon_data_unitlink),
                    numberUtil.formatDecimal(unitlinkPoliciesCount, 0),
                    dataProcessUsecase.sumValues(sortedUnitlinkItems),
                    sortedUnitlinkItems,
                    dataProcessUsecase.isDateValid(exMonDataType, exMonDateType),
                )
            // Both headers are always built, and this filter only selects which of them reach the
            // view.
            val headers =
                when (exMonViewProductType) {
                    ExMonViewProductType.TRADITIONAL -> {
                        listOf(traditionalHeader)
                    }

                    ExMonViewProductType.UNIT_LINK -> {
                        listOf(unitlinkHeader)
                    }

                    ExMonViewProductType.ALL -> {
                        listOf(traditionalHeader, unitlinkHeader)
                    }

                    else -> emptyList()
                }
            exMonProductView.showHeaders(headers)
        }
    }
}
