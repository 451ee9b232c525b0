/*
 * Drives the branch breakdown screen of the monitoring feature: it loads branch figures for the
 * chosen date and region, turns them into ranked list rows with a total header, and reacts to the
 * four filter tabs. refresh() copies the saved selections from ExMonUsecase onto the activity, and
 * getData() then reads them back from the activity, so the activity's selected* properties and its
 * items list are the state both sides share. A date change refetches from the server. Data-type
 * and sort/product changes only re-render the branches already held in exMonBranchView.items.
 * renderBranchData() is the single place where rows, legends, totals and the empty state are
 * produced.
 */
package com.welvotix.sequispro.android.monitoring.branch

import android.app.Activity
import android.content.Intent

import com.welvotix.sequispro.android.ExMonBranchActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.SpBranchResponse
import com.welvotix.sequispro.android.core.server.contract.SpBranchResponse.SpBranchProcedure
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType.Category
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
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Presenter bound to a concrete activity, which it reads selections from, writes results to, and
 * can start or finish. Selections are written to both the usecase and the activity, so the two
 * stay in step.
 */
class ExMonBranchPresenterImpl(
        private val exMonBranchView: ExMonBranchActivity,
        private val exMonUsecase: ExMonUsecase,
        private val resourceUsecase: ResourceUsecase,
        private val dataProcessUsecase: DataProcessUsecase,
        private val disposable: CompositeDisposable) : ExMonBranchPresenter {

    /**
     * Results are delivered here so that every view call in the subscribe callbacks runs on the UI
     * thread.
     */
    private val mainScheduler = AndroidSchedulers.mainThread()
    /**
     * Both the branch fetch and the last-sync lookup are subscribed on the IO pool.
     */
    private val networkScheduler = Schedulers.io()

    /**
     * Holds only the current request. getData() clears it before starting a new one, so a late
     * response for an earlier date cannot overwrite the rows for a newer selection.
     */
    private val requestDisposables = CompositeDisposable()

    /**
     * Fetches branches for the activity's selected date value, region and date type, together with
     * the last-sync timestamp. It filters the branches, renders them, caches them in
     * exMonBranchView.items and sets the toolbar subtitle. It must run after the activity's
     * selected* fields are set, because it reads them instead of taking parameters.
     */
    private fun getData() {
        val selectedId = exMonBranchView.selectedExMonDateValue
        val regionId = exMonBranchView.regionalId

        // Disposes any in-flight fetch before the skeleton is shown for the new one.
        requestDisposables.clear()
        exMonBranchView.showSkeletonLoading(true)

        // Both sources must succeed before anything is rendered. On any error the skeleton is
        // hidden, the held items are cleared and the empty state is shown.
        val disposable = Single.zip(
            exMonUsecase.fetchForDate(selectedId, regionId, exMonBranchView.selectedExMonDateType) as Single<SpBranchResponse>,
            exMonUsecase.observeData() as Single<String>,
            BiFunction<SpBranchResponse, String, Pair<SpBranchResponse, String>> { t1, t2 -> Pair(t1, t2) })
                .subscribeOn(networkScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                  Consumer { (first, second) ->
                    val spBranchProcedures: MutableList<SpBranchProcedure> = mutableListOf()

                    // Keep only branches that have both a code and a name
                    first.spBranchResult?.spBranchProcedures?.let {
                      // A null result or a null procedure list simply leaves the list empty, and
                      // renderBranchData then shows the empty state.
                      for (procedure in it) {
                        val traditionalBranchCode = procedure.traditionalBranchCode ?: ""
                        val unitlinkBranchCode = procedure.unitlinkBranchCode ?: ""
                        val traditionalBranchName = procedure.traditionalBranchName ?: ""
                        val unitlinkBranchName = procedure.unitlinkBranchName ?: ""

                        // The code and the name may come from different product sides. A branch
                        // with only a unit-link code and only a traditional name still passes, but
                        // one with both names empty is dropped whatever its codes.
                        if ((traditionalBranchCode.isNotEmpty() || unitlinkBranchCode.isNotEmpty()) && (traditionalBranchName.isNotEmpty() || unitlinkBranchName.isNotEmpty())) {
                          spBranchProcedures.add(procedure)
                        }
                      }
                    }

                    // The filtered list is passed directly, so rendering does not depend on the
                    // cached items being replaced first.
                    renderBranchData(exMonBranchView.selectedExMonDataType, exMonBranchView.selectedExMonSortType, exMonBranchView.selectedExMonViewProductType, exMonBranchView.selectedExMonDateType, spBranchProcedures)

                    // Replaced in full, not merged. The DATA and CUSTOM tab handlers re-render
                    // from this cache without another network call.
                    exMonBranchView.items.apply {
                      clear()
                      addAll(spBranchProcedures)
                    }

                    // The second zip value is parsed as an ISO-style timestamp by Joda and shifted
                    // to the device's default zone. Any parse or format failure yields an empty
                    // subtitle instead of failing the whole result.
                    val lastSync = try {
                      resourceUsecase.getFormattedString(R.string.text_last_synced, DateTime.parse(second).withZone(DateTimeZone.getDefault()).toString("dd/MM/yyyy - HH:mm:ss"))
                    } catch (ex: Exception) {
                      ""
                    }

                    // A null action bar means no subtitle is set, with no error.
                    exMonBranchView.supportActionBar?.subtitle = lastSync

                    // Hidden last, after rows and headers are in place, so the skeleton covers the
                    // whole re-render.
                    exMonBranchView.showSkeletonLoading(false)
                  },
                  Consumer {
                    // Clearing the cache here means a later DATA or CUSTOM tab change re-renders
                    // nothing until a fetch succeeds.
                    exMonBranchView.items.clear()
                    exMonBranchView.showEmpty(true)
                    exMonBranchView.showSkeletonLoading(false)
                  })

        // Also added to the constructor-supplied composite, so whoever owns that container can
        // dispose this request along with its other work.
        requestDisposables.add(disposable)
        this@ExMonBranchPresenterImpl.disposable.add(disposable)
    }

    /**
     * Rebuilds the screen from the selections stored in the usecase. View-by is always forced to
     * ALL_REGION and saved back through setViewBy. The selected id is treated as epoch
     * milliseconds, and withMillis keeps now's zone while moving to that instant.
     */
    override fun refresh() {
        val dateType = exMonUsecase.dateType
        val date = DateTime.now().withMillis(exMonUsecase.selectedId)
        val dataType = exMonUsecase.dataType
        val sortType = exMonUsecase.sortType
        val viewByType = ExMonViewByType.ALL_REGION
        val viewProductType = exMonUsecase.viewProductType

        exMonUsecase.setViewBy(viewByType)

        // Tab order is DATE, DATA, VIEWBY, CUSTOM. The DATA label also depends on the date type,
        // and the CUSTOM title combines sort, product and data type.
        val tabs = arrayOf(
             ExMonTab(exMonUsecase.formatDate(dateType, date), ExMonTab.TabType.DATE),
             ExMonTab(exMonUsecase.formatDataType(dataType, dateType), ExMonTab.TabType.DATA),
             ExMonTab(exMonUsecase.formatViewBy(viewByType), ExMonTab.TabType.VIEWBY),
             ExMonTab(exMonUsecase.buildTitle(sortType, viewProductType, dataType), ExMonTab.TabType.CUSTOM)
        )

        // The tabs are shown before the selections are copied. All six selections must be in place
        // before getData(), which reads them from the activity.
        exMonBranchView.showTabs(tabs.toList())
        exMonBranchView.selectedExMonDateType = dateType
        exMonBranchView.selectedExMonDateValue = date
        exMonBranchView.selectedExMonDataType = dataType
        exMonBranchView.selectedExMonViewByType = viewByType
        exMonBranchView.selectedExMonSortType = sortType
        exMonBranchView.selectedExMonViewProductType = viewProductType

        getData()
    }

    /**
     * The payload depends on the tab: DATE expects (ExMonDateType, DateTime), DATA expects an
     * ExMonDataType, VIEWBY expects an ExMonViewByType, and CUSTOM expects (ExMonSortType,
     * ExMonViewProductType). An empty payload does nothing, and a payload of the wrong type falls
     * through without changes.
     */
    override fun selectTab(tabType: ExMonTab.TabType, vararg datas: Any) {
        if (datas.isEmpty()) {
            return
        }

        when (tabType) {
            ExMonTab.TabType.DATE -> {
                // A date change is the only tab change that refetches. The DATA tab is relabelled
                // as well, because its text is built from the new date type.
                if (datas[0] is ExMonDateType && datas[1] is DateTime) {
                    val dateType = datas[0] as ExMonDateType
                    val date = datas[1] as DateTime

                    exMonUsecase.setDateType(dateType)
                    exMonUsecase.setSelectedId(date.millis)
                    exMonBranchView.also {
                        it.selectedExMonDateType = dateType
                        it.selectedExMonDateValue = date
                    }
                    exMonBranchView.refreshTab(ExMonTab.TabType.DATE, exMonUsecase.formatDate(dateType, date))
                    exMonBranchView.refreshTab(ExMonTab.TabType.DATA, exMonUsecase.formatDataType(exMonBranchView.selectedExMonDataType, exMonBranchView.selectedExMonDateType))
                    getData()
                }
            }
            // Changing the data type needs no new request: the cached branches already carry every
            // metric, so only the picked value, labels and totals change.
            ExMonTab.TabType.DATA -> {
                val dataType = datas[0]
                if (dataType is ExMonDataType) {
                    val currentSortType = exMonBranchView.selectedExMonSortType
                    val currentProductType = exMonBranchView.selectedExMonViewProductType

                    exMonUsecase.setDataType(dataType)
                    exMonBranchView.selectedExMonDataType = dataType
                    exMonBranchView.refreshTab(ExMonTab.TabType.DATA, exMonUsecase.formatDataType(dataType, exMonBranchView.selectedExMonDateType))
                    // The sort and product type are read before setDataType, but they are not
                    // changed by it, so the title uses the current values.
                    exMonBranchView.refreshTab(ExMonTab.TabType.CUSTOM, exMonUsecase.buildTitle(currentSortType, currentProductType, dataType))

                    // The rows are re-rendered from the items cached by the last successful fetch.
                    renderBranchData(dataType, exMonBranchView.selectedExMonSortType, exMonBranchView.selectedExMonViewProductType, exMonBranchView.selectedExMonDateType, exMonBranchView.items)
                }
            }
            // The new view-by is saved and its tab relabelled before any navigation, so the stored
            // value persists even though this screen then closes.
            ExMonTab.TabType.VIEWBY -> {
                val viewBy = datas[0]
                if (viewBy is ExMonViewByType) {
                    exMonUsecase.setViewBy(viewBy)
                    exMonBranchView.selectedExMonViewByType = viewBy
                    exMonBranchView.refreshTab(ExMonTab.TabType.VIEWBY, exMonUsecase.formatViewBy(viewBy))

                    when (viewBy) {
                        ExMonViewByType.ALL_PRODUCT -> {
                            // ALL_PRODUCT opens the product screen by class name. This screen then
                            // finishes with RESULT_CANCELED and a should_close flag set to true in
                            // the result intent.
                            Intent().setClassName(exMonBranchView, "com.welvotix.sequispro.android.ExMonProductActivity").let { pIntent ->
                                exMonBranchView.startActivity(pIntent)
                            }

                            Intent().let { cIntent ->
                                cIntent.putExtra("should_close", true)
                                exMonBranchView.setResult(Activity.RESULT_CANCELED, cIntent)
                                exMonBranchView.finish()
                            }
                        }
                        // ALL_REGION just finishes this screen. Any other view-by only updates the
                        // stored selection and the tab label.
                        ExMonViewByType.ALL_REGION -> exMonBranchView.finish()
                        else -> {}
                    }
                }
            }
            // The sort/product change is saved to both the usecase and the activity, then the rows
            // are re-rendered from the cache. The data type is kept unchanged.
            ExMonTab.TabType.CUSTOM -> {
                if (datas[0] is ExMonSortType && datas[1] is ExMonViewProductType) {
                    val sortType = datas[0] as ExMonSortType
                    val productType = datas[1] as ExMonViewProductType
                    val dataType = exMonBranchView.selectedExMonDataType

                    exMonUsecase.setSortType(sortType)
                    exMonUsecase.setViewProductType(productType)
                    exMonBranchView.selectedExMonSortType = sortType
                    exMonBranchView.selectedExMonViewProductType = productType
                    exMonBranchView.refreshTab(ExMonTab.TabType.CUSTOM, exMonUsecase.buildTitle(sortType, productType, dataType))

                    renderBranchData(dataType, sortType, productType, exMonBranchView.selectedExMonDateType, exMonBranchView.items)
                }
            }
            else -> {}
        }
    }

    /**
     * Builds one row per branch for the chosen metric, sorts the rows, and shows either the empty
     * state or the legends and a single total header. Any category other than PRODUCTIVITY or
     * ACTIVITY, or any data type not listed for its category, throws "Invalid Type".
     */
    private fun renderBranchData(dataType: ExMonDataType, sortType: ExMonSortType, productType: ExMonViewProductType, dateType: ExMonDateType, branches: List<SpBranchProcedure>) {
        val number = NumberUtil

        when (dataType.category) {
            Category.PRODUCTIVITY -> {
                val items = mutableListOf<ExMonItemViewParam>()

                // Only policy and FYAP A/B are summed across branches. These six totals are what
                // calculateProductValue receives, so AVCS totals are never accumulated here.
                var allTraditionalPolicy = 0.0
                var allUnitlinkPolicy = 0.0
                var allTraditionalFyapA = 0.0
                var allUnitlinkFyapA = 0.0
                var allTraditionalFyapB = 0.0
                var allUnitlinkFyapB = 0.0

                for (it in branches) {
                    val traditionalPolicy = it.traditionalPolicy ?: 0.0
                    val traditionalAvcA = it.traditionalAvcsA ?: 0.0
                    val traditionalAvcB = it.traditionalAvcsB ?: 0.0
                    val traditionalFyapA = it.traditionalFyapA ?: 0.0
                    val traditionalFyapB = it.traditionalFyapB ?: 0.0

                    val unitlinkPolicy = it.unitlinkPolicy ?: 0.0
                    val unitlinkAvcA = it.unitlinkAvcsA ?: 0.0
                    val unitlinkAvcB = it.unitlinkAvcsB ?: 0.0
                    val unitlinkFyapA = it.unitlinkFyapA ?: 0.0
                    val unitlinkFyapB = it.unitlinkFyapB ?: 0.0

                    var traditionalBranchCode = it.traditionalBranchCode ?: ""
                    val unitlinkBranchCode = it.unitlinkBranchCode ?: ""

                    var traditionalBranchName = it.traditionalBranchName ?: ""
                    val unitlinkBranchName = it.unitlinkBranchName ?: ""


                    // The label falls back to the unit-link side. For example, an empty
                    // traditional name with unit-link name N shows N, and the same applies to the
                    // code.
                    if (traditionalBranchCode.isEmpty()) {
                        traditionalBranchCode = unitlinkBranchCode
                    }

                    if (traditionalBranchName.isEmpty()) {
                        traditionalBranchName = unitlinkBranchName
                    }


                    // The totals add every branch's policy and FYAP figures whatever the selected
                    // data type or product type, so they do not follow the filters.
                    allTraditionalPolicy += traditionalPolicy
                    allTraditionalFyapA += traditionalFyapA
                    allTraditionalFyapB += traditionalFyapB

                    allUnitlinkPolicy += unitlinkPolicy
                    allUnitlinkFyapA += unitlinkFyapA
                    allUnitlinkFyapB += unitlinkFyapB

                    // The traditional and unit-link values are picked independently for the same
                    // metric. Null source fields have already become 0.0.
                    val value: Double = when (dataType) {
                        ExMonDataType.POLICY -> traditionalPolicy
                        ExMonDataType.AVCS_A -> traditionalAvcA
                        ExMonDataType.AVCS_B -> traditionalAvcB
                        ExMonDataType.FYAP_A -> traditionalFyapA
                        ExMonDataType.FYAP_B -> traditionalFyapB
                        else -> throw Exception("Invalid Type")
                    }

                    val unitlinkValue: Double = when (dataType) {
                        ExMonDataType.POLICY -> unitlinkPolicy
                        ExMonDataType.AVCS_A -> unitlinkAvcA
                        ExMonDataType.AVCS_B -> unitlinkAvcB
                        ExMonDataType.FYAP_A -> unitlinkFyapA
                        ExMonDataType.FYAP_B -> unitlinkFyapB
                        else -> throw Exception("Invalid Type")
                    }

                    // Policy counts are formatted with 0 decimals and every other productivity
                    // metric with 1.
                    val valueFormatted = number.formatAbbreviated(if (dataType == ExMonDataType.POLICY) 0 else 1, value)
                    val unitlinkValueFormatted = number.formatAbbreviated(if (dataType == ExMonDataType.POLICY) 0 else 1, unitlinkValue)

                    // Each sub-item keeps the raw double next to its formatted text, plus a badge
                    // drawable that marks the product side.
                    val traditionalSubItem = ExMonSubItemViewParam(valueFormatted, value, R.drawable.bg_exmon_badge_trad)
                    val unitlinkSubItem = ExMonSubItemViewParam(unitlinkValueFormatted, unitlinkValue, R.drawable.bg_exmon_badge_ul)

                    // ALL yields two sub-items, traditional first and then unit-link. Any other
                    // product type gives a row with no sub-items.
                    val subItems: List<ExMonSubItemViewParam> = when (productType) {
                        ExMonViewProductType.TRADITIONAL -> listOf(traditionalSubItem)
                        ExMonViewProductType.UNIT_LINK -> listOf(unitlinkSubItem)
                        ExMonViewProductType.ALL -> listOf(traditionalSubItem, unitlinkSubItem)
                        else -> listOf()
                    }

                    // One row is added for every branch passed in, so the list below is empty only
                    // when no branches were given.
                    items.add(ExMonItemViewParam(subItems, traditionalBranchName, traditionalBranchCode))
                }

                // Returning here skips the legends and headers, so those keep whatever the
                // previous render showed.
                if (items.isEmpty()) {
                    exMonBranchView.showEmpty(true)
                    return
                } else {
                    exMonBranchView.showEmpty(false)
                }

                // Legend order matches the sub-item order chosen above for each product type.
                val legendTraditional = ExMonLegendViewParam(resourceUsecase.getString(R.string.traditional), R.color.exmon_status_badge_blue)
                val legendUnitlink = ExMonLegendViewParam(resourceUsecase.getString(R.string.unitlink), R.color.exmon_status_badge_green)
                val legends: List<ExMonLegendViewParam> = when (productType) {
                    ExMonViewProductType.TRADITIONAL -> listOf(legendTraditional)
                    ExMonViewProductType.UNIT_LINK -> listOf(legendUnitlink)
                    ExMonViewProductType.ALL -> listOf(legendTraditional, legendUnitlink)
                    else -> listOf()
                }

                exMonBranchView.showLegends(legends)

                // Sorting follows the given sort type. The header totals come from the raw
                // accumulators, not from the sorted rows.
                val sortedItems = dataProcessUsecase.sortItems(items, sortType)
                val productivityLabel = resourceUsecase.getString(R.string.total)

                when (dataType.category) {
                    Category.PRODUCTIVITY -> {
                        // The header carries three values: the formatted grand total built from
                        // all six accumulators, dataProcessUsecase's sum over the sorted rows, and
                        // a flag saying whether this metric is valid for the date type.
                        val allProductivityValue = dataProcessUsecase.calculateProductValue(
                            dataType, productType,
                            allTraditionalPolicy, allUnitlinkPolicy,
                            allTraditionalFyapA, allUnitlinkFyapA,
                            allTraditionalFyapB, allUnitlinkFyapB
                        )
                        val allProductivityValueFormatted = number.formatDecimal(allProductivityValue)
                        val sumProductivityValueFormatted = dataProcessUsecase.sumValues(sortedItems)
                        val isValidDate = dataProcessUsecase.isDateValid(dataType, dateType)
                        exMonBranchView.showHeaders(
                            listOf(
                                ExMonHeaderViewParam(
                                    productivityLabel,
                                    allProductivityValueFormatted,
                                    sumProductivityValueFormatted,
                                    sortedItems,
                                    isValidDate
                                )
                            )
                        )
                    }
                    else -> throw Exception("Invalid Type")
                }
            }
            // Activity metrics show one neutral-badge value per branch, and the product type is
            // ignored for these rows.
            Category.ACTIVITY -> {
                val items = mutableListOf<ExMonItemViewParam>()

                var allManPower = 0.0
                var allActiveAgent = 0.0
                var allMapr = 0.0
                var allMaapr = 0.0
                var allNewHire = 0.0
                var allActivityRatio = 0.0

                for (it in branches) {
                    val traditionalPolicy = it.traditionalPolicy ?: 0.0
                    val unitlinkPolicy = it.unitlinkPolicy ?: 0.0
                    val value = it.totalManpower ?: 0.0
                    // Active agents use the total for month-to-date and the average for
                    // year-to-date. Any other date type contributes 0.0 to both the row and the
                    // total.
                    val activeAgent = when (dateType) {
                        ExMonDateType.MONTH_TO_DATE -> it.totalActiveAgent ?: 0.0
                        ExMonDateType.YEAR_TO_DATE -> it.averageActiveAgent ?: 0.0
                        else -> 0.0
                    }

                    val maprValue = it.mapr ?: 0.0
                    val maaprValue = it.maapr ?: 0.0
                    val newHireValue = it.totalNewhire ?: 0.0
                    // The ratio is scaled to a percentage before it is summed. For example, branch
                    // ratios 0.25 and 0.5 give 25.0 and 50.0, so allActivityRatio becomes 75.0.
                    var activityRatioValue = (it.activityRatio ?: 0.0) * 100

                    // Every activity total is accumulated before activityRatioValue is overwritten
                    // below, so allActivityRatio holds true ratios whichever metric is selected.
                    allManPower += value
                    allActiveAgent += activeAgent
                    allMapr += maprValue
                    allMaapr += maaprValue
                    allNewHire += newHireValue
                    allActivityRatio += activityRatioValue

                    var traditionalBranchCode = it.traditionalBranchCode ?: ""
                    val unitlinkBranchCode = it.unitlinkBranchCode ?: ""

                    var traditionalBranchName = it.traditionalBranchName ?: ""
                    val unitlinkBranchName = it.unitlinkBranchName ?: ""

                    if (traditionalBranchCode.isEmpty()) {
                        traditionalBranchCode = unitlinkBranchCode
                    }

                    if (traditionalBranchName.isEmpty()) {
                        traditionalBranchName = unitlinkBranchName
                    }

                    // From here on the variable holds the selected metric, not the ratio. For
                    // example, with MAN_POWER it becomes totalManpower.
                    activityRatioValue = when (dataType) {
                        ExMonDataType.MAN_POWER -> value
                        ExMonDataType.ACTIVE_AGENT -> activeAgent
                        ExMonDataType.MAPR -> maprValue
                        ExMonDataType.MAAPR -> maaprValue
                        ExMonDataType.NEW_HIRE -> newHireValue
                        ExMonDataType.ACTIVITY_RATIO -> activityRatioValue
                        else -> throw Exception("Invalid Type")
                    }

                    // Decimals are 0 for counts, 3 for MAPR and MAAPR, and 2 for the ratio, which
                    // also gets a "%" suffix (25.0 shows as 25.00% if formatAbbreviated does not
                    // abbreviate).
                    val valueFormatted = when (dataType) {
                        ExMonDataType.MAN_POWER -> number.formatAbbreviated(0, activityRatioValue)
                        ExMonDataType.ACTIVE_AGENT -> number.formatAbbreviated(0, activityRatioValue)
                        ExMonDataType.MAPR -> number.formatAbbreviated(3, activityRatioValue)
                        ExMonDataType.MAAPR -> number.formatAbbreviated(3, activityRatioValue)
                        ExMonDataType.NEW_HIRE -> number.formatAbbreviated(0, activityRatioValue)
                        ExMonDataType.ACTIVITY_RATIO -> number.formatAbbreviated(2, activityRatioValue) + "%"
                        else -> throw Exception("Invalid Type")
                    }

                    val subItems = listOf(
                        ExMonSubItemViewParam(valueFormatted, activityRatioValue, R.drawable.bg_exmon_badge_neutral)
                    )

                    items.add(ExMonItemViewParam(subItems, traditionalBranchName, traditionalBranchCode))
                }

                // Legends are hidden before the empty check, so legends from an earlier
                // productivity render disappear even when no rows follow.
                exMonBranchView.hideLegends()

                if (items.isEmpty()) {
                    exMonBranchView.showEmpty(true)
                    return
                } else {
                    exMonBranchView.showEmpty(false)
                }

                // The sorted rows feed both the header's row sum and the list the header shows.
                val sortedItems = dataProcessUsecase.sortItems(items, sortType)
                val activityLabel = resourceUsecase.getString(R.string.total)

                when (dataType.category) {
                    Category.ACTIVITY -> {
                        // calculateValue receives all six activity totals and chooses from them by
                        // data type. The result is formatted with formatDecimal for the header.
                        val allActivityValue = dataProcessUsecase.calculateValue(dataType, allManPower, allActiveAgent, allMapr, allMaapr, allNewHire, allActivityRatio)
                        val allActivityValueFormatted = number.formatDecimal(allActivityValue)
                        val allSumProductivityValue = dataProcessUsecase.sumValues(sortedItems)
                        val isValidDate = dataProcessUsecase.isDateValid(dataType, dateType)
                        exMonBranchView.showHeaders(
                            listOf(
                                ExMonHeaderViewParam(
                                    activityLabel,
                                    allActivityValueFormatted,
                                    allSumProductivityValue,
                                    sortedItems,
                                    isValidDate
                                )
                            )
                        )
                    }
                    else -> throw Exception("Invalid Type")
                }
            }
            else -> throw Exception("Invalid Type")
        }
    }

}
