/*
 * Drives the regional monitoring screen by keeping the date, data type, view-by, sort and product
 * selections in step between ExMonUsecase and ExMonRegionActivity, loading region figures and
 * turning them into header, legend and row view parameters. stop() reads the stored selections
 * from the usecase, rebuilds the four tabs, copies the selections onto the activity and then calls
 * fetchData(). onTabSelected changes one part of the selection at a time. fetchData() zips the
 * trend request with the last-update time on the io scheduler, filters the result, hands it to
 * showRegionData on the main thread and caches it in the activity's regionItems. DATA and CUSTOM
 * tab changes re-render from that cache without a new request, so the activity's selected fields
 * must be set before either path reads them.
 */
package com.welvotix.sequispro.android.monitoring.region

import android.content.Intent

import com.welvotix.sequispro.android.ExMonRegionActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.SpRegionResponse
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
import io.reactivex.rxjava3.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Keeps no selection state of its own: the activity's selected properties and its regionItems list
 * are the shared state, written by both the network callback and the tab handlers. Every request
 * subscription is also added to the injected disposable.
 */
class ExMonRegionPresenterImpl(
    private val exMonRegionView: ExMonRegionActivity,
    private val exMonUsecase: ExMonUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val dataProcessUsecase: DataProcessUsecase,
    private val disposable: CompositeDisposable,
) : ExMonRegionPresenter {

    /**
     * Results are observed here because the subscriber touches views and the activity's action
     * bar.
     */
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()
    /**
     * Holds only the fetchData request that is in flight, so a new fetch can dispose the previous
     * one without clearing the injected disposable.
     */
    private val requestDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Reads the date type and value from the activity, so callers must assign those fields first.
     * Both zipped sources must succeed; an error from either one runs the error callback instead.
     */
    fun fetchData() {

        val selectedDateValue: DateTime = this.exMonRegionView.selectedExMonDateValue
        // Clearing disposes any pending request while leaving the composite usable, so a slow
        // earlier response cannot overwrite the rows for a newer selection.
        this.requestDisposables.clear()
        this.exMonRegionView.showSkeletonLoading(true)
        val regionType: ExMonDateType = this.exMonRegionView.selectedExMonDateType

        // Single.zip emits only after both Singles succeed and pairs the response with the
        // update-time string.
        val disposable = Single.zip(
            this.exMonUsecase.fetchTrend(regionType, selectedDateValue) as Single<SpRegionResponse>,
            this.exMonUsecase.observeData() as Single<String>
        ) { response, updateTime -> Pair(response, updateTime) }
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .subscribe({ (response, updateTime) ->
                // Keep only entries that carry both a region id and a region name
                val procedures: List<SpRegionResponse.SpRegionProcedure> =
                    response.spRegionResult?.spRegionProcedures?.filter { p ->
                        val traditionalId: String =
                            if (p.traditionalRegionId.isNullOrEmpty()) "" else p.traditionalRegionId!!
                        // For example, an entry with an empty traditional id, a unit-link id, a
                        // null traditional name and a non-empty unit-link name is kept. An entry
                        // with ids but with both names empty is dropped.
                        val unitlinkId: String =
                            if (p.unitlinkRegionId.isNullOrEmpty()) "" else p.unitlinkRegionId!!
                        val traditionalRegion: String =
                            if (p.traditionalRegion.isNullOrEmpty()) "" else p.traditionalRegion!!
                        val unitlinkRegion: String =
                            if (p.unitlinkRegion.isNullOrEmpty()) "" else p.unitlinkRegion!!

                        (traditionalId.isNotEmpty() || unitlinkId.isNotEmpty()) &&
                                (traditionalRegion.isNotEmpty() || unitlinkRegion.isNotEmpty())
                    } ?: listOf()


                // The selections are read from the activity when the response arrives, not when
                // the request started, so data, sort or product changes made during loading are
                // applied to the new rows.
                this.showRegionData(
                    this.exMonRegionView.selectedExMonDataType,
                    this.exMonRegionView.selectedExMonSortType,
                    this.exMonRegionView.selectedExMonViewProductType,
                    this.exMonRegionView.selectedExMonDateType,
                    procedures
                )

                // The list is replaced after rendering. The DATA and CUSTOM tab handlers re-render
                // from it without refetching, so it must hold the latest filtered result.
                this.exMonRegionView.regionItems.clear()
                this.exMonRegionView.regionItems.addAll(procedures)

                // updateTime is parsed by DateTime.parse and shifted into the device's default
                // zone before formatting. Any parse or format exception leaves the subtitle empty
                // rather than failing the success callback.
                var updatedText = ""
                try {
                    val time = DateTime.parse(updateTime).withZone(DateTimeZone.getDefault())
                    val dateText = time.toString("dd/MM/yyyy - HH:mm:ss")
                    updatedText = resourceUsecase.getFormattedString(R.string.last_update, dateText)
                } catch (e: Exception) {
                    updatedText = ""
                }
                // The safe call skips the subtitle when the activity has no support action bar.
                this.exMonRegionView.supportActionBar?.setSubtitle(updatedText)
                // The empty state is not set on this path; showRegionData turns it on or off
                // depending on whether any rows were built.
                this.exMonRegionView.showSkeletonLoading(false)
            }, {
                // On failure the held items are cleared and the empty state is shown, so the
                // previous period's list does not stay under the new selection.
                this.exMonRegionView.regionItems.clear()
                this.exMonRegionView.showEmpty(true)
                this.exMonRegionView.showSkeletonLoading(false)
            })

        this.requestDisposables.add(disposable)
        this.disposable.add(disposable)
    }

    /**
     * Resets the screen to the selections stored in the usecase, except that view-by is forced to
     * ALL_REGION and written back to the usecase. It then shows the tabs in DATE, DATA, VIEWBY,
     * CUSTOM order and refetches.
     */
    override fun stop() {
        // Get default values
        val selectedDateType: ExMonDateType = this.exMonUsecase.dateType
        // selectedId is read as epoch milliseconds, matching the millis stored by the DATE tab
        // handler. withMillis keeps the zone of now and replaces only the instant.
        val selectedTimeInMillis: DateTime =
            DateTime.now().withMillis(this.exMonUsecase.selectedId)
        val selectedDataType: ExMonDataType = this.exMonUsecase.dataType
        val selectedSortType: ExMonSortType = this.exMonUsecase.sortType
        val selectedViewByType: ExMonViewByType = ExMonViewByType.ALL_REGION
        val selectedProductType: ExMonViewProductType = this.exMonUsecase.viewProductType
        this.exMonUsecase.setViewBy(selectedViewByType)
        // Init tabs
        val tabs = listOf(
            ExMonTab(
                this.exMonUsecase.formatDate(selectedDateType, selectedTimeInMillis),
                ExMonTab.TabType.DATE
            ),
            ExMonTab(this.exMonUsecase.formatDataType(selectedDataType, selectedDateType), ExMonTab.TabType.DATA),
            ExMonTab(this.exMonUsecase.formatViewBy(selectedViewByType), ExMonTab.TabType.VIEWBY),
            ExMonTab(
                this.exMonUsecase.buildTitle(selectedSortType, selectedProductType, selectedDataType),
                ExMonTab.TabType.CUSTOM
            ),
        )
        this.exMonRegionView.showTabs(tabs)
        // Update View
        this.exMonRegionView.selectedExMonDateType = selectedDateType
        // These assignments must come before fetchData, because fetchData and its callback read
        // the selections back from the activity.
        this.exMonRegionView.selectedExMonDateValue = selectedTimeInMillis
        this.exMonRegionView.selectedExMonDataType = selectedDataType
        this.exMonRegionView.selectedExMonViewByType = selectedViewByType
        this.exMonRegionView.selectedExMonSortType = selectedSortType
        this.exMonRegionView.selectedExMonViewProductType = selectedProductType

        this.fetchData()
    }

    /**
     * The datas layout depends on the tab: DATE takes an ExMonDateType and a DateTime, DATA an
     * ExMonDataType, VIEWBY an ExMonViewByType, and CUSTOM an ExMonSortType and an
     * ExMonViewProductType. A value of the wrong type returns silently. Only DATE starts a network
     * request; DATA and CUSTOM re-render the cached items.
     */
    override fun onTabSelected(tabType: ExMonTab.TabType, vararg datas: Any) {
        // An empty argument list is ignored before any index is read.
        if (datas.isEmpty())
            return

        val selectedDateType: ExMonDateType
        val selectedTimeInMillis: DateTime
        val selectedDataType: ExMonDataType
        val selectedViewByType: ExMonViewByType
        val selectedSortType: ExMonSortType?
        val selectedProductType: ExMonViewProductType
        when (tabType) {
            ExMonTab.TabType.DATE -> {
                if (datas[0] !is ExMonDateType || datas[1] !is DateTime)
                    return

                selectedDateType = datas[0] as ExMonDateType
                selectedTimeInMillis = datas[1] as DateTime

                this.exMonUsecase.setDateType(selectedDateType)
                // The instant is stored as milliseconds, the same unit stop() reads back through
                // withMillis.
                this.exMonUsecase.setSelectedId(selectedTimeInMillis.millis)

                this.exMonRegionView.selectedExMonDateType = selectedDateType
                this.exMonRegionView.selectedExMonDateValue = selectedTimeInMillis

                this.exMonRegionView.refreshTab(
                    ExMonTab.TabType.DATE,
                    this.exMonUsecase.formatDate(selectedDateType, selectedTimeInMillis)
                )
                // The DATA label is rebuilt as well because formatDataType also takes the date
                // type, so its text can change when only the date changes.
                this.exMonRegionView.refreshTab(
                    ExMonTab.TabType.DATA,
                    this.exMonUsecase.formatDataType(
                        this.exMonRegionView.selectedExMonDataType,
                        this.exMonRegionView.selectedExMonDateType
                    )
                )

                // The date fields were assigned on the activity above, so fetchData requests the
                // newly chosen period.
                this.fetchData()
            }
            ExMonTab.TabType.DATA -> {
                if (datas[0] !is ExMonDataType)
                    return

                selectedDataType = datas[0] as ExMonDataType
                // The current sort and product are read only to build the CUSTOM title, which
                // includes the data type.
                selectedSortType = this.exMonRegionView.selectedExMonSortType
                selectedProductType = this.exMonRegionView.selectedExMonViewProductType
                this.exMonUsecase.setDataType(selectedDataType)
                this.exMonRegionView.selectedExMonDataType = selectedDataType
                this.exMonRegionView.refreshTab(
                    ExMonTab.TabType.DATA,
                    this.exMonUsecase.formatDataType(
                        selectedDataType,
                        this.exMonRegionView.selectedExMonDateType
                    )
                )
                // The CUSTOM title depends on the data type too, so it is refreshed together with
                // the DATA label.
                this.exMonRegionView.refreshTab(
                    ExMonTab.TabType.CUSTOM,
                    this.exMonUsecase.buildTitle(selectedSortType, selectedProductType, selectedDataType)
                )

                // Re-renders the cached regionItems with the new data type; no request is made
                // because the figures for every data type are already in the cached items.
                this.showRegionData(
                    selectedDataType,
                    this.exMonRegionView.selectedExMonSortType,
                    this.exMonRegionView.selectedExMonViewProductType,
                    this.exMonRegionView.selectedExMonDateType,
                    this.exMonRegionView.regionItems,
                )
            }
            ExMonTab.TabType.VIEWBY -> {
                if (datas[0] !is ExMonViewByType)
                    return

                selectedViewByType = datas[0] as ExMonViewByType
                this.exMonUsecase.setViewBy(selectedViewByType)
                this.exMonRegionView.selectedExMonViewByType = selectedViewByType
                this.exMonRegionView.refreshTab(
                    ExMonTab.TabType.VIEWBY,
                    this.exMonUsecase.formatViewBy(selectedViewByType)
                )
                // ALL_PRODUCT opens the product screen by class name and finishes this one. Any
                // other value only updates the label, with no refetch or re-render.
                when (selectedViewByType) {
                    ExMonViewByType.ALL_PRODUCT -> {
                        this.exMonRegionView.startActivity(Intent().setClassName(this.exMonRegionView, "com.welvotix.sequispro.android.ExMonProductActivity"))
                        this.exMonRegionView.finish()
                    }
                    else -> {}
                }
            }
            ExMonTab.TabType.CUSTOM -> {
                // Both the sort and the product type must be supplied together for the CUSTOM tab.
                if (datas[0] !is ExMonSortType || datas[1] !is ExMonViewProductType)
                    return

                selectedDataType = this.exMonRegionView.selectedExMonDataType
                selectedSortType = datas[0] as ExMonSortType
                selectedProductType = datas[1] as ExMonViewProductType
                this.exMonUsecase.setSortType(selectedSortType)
                this.exMonUsecase.setViewProductType(selectedProductType)
                this.exMonRegionView.selectedExMonSortType = selectedSortType
                this.exMonRegionView.selectedExMonViewProductType = selectedProductType
                this.exMonRegionView.refreshTab(
                    ExMonTab.TabType.CUSTOM,
                    this.exMonUsecase.buildTitle(selectedSortType, selectedProductType, selectedDataType)
                )

                // Rows are rebuilt from the cache so the new sort order and product columns apply
                // at once.
                this.showRegionData(
                    selectedDataType,
                    selectedSortType,
                    selectedProductType,
                    this.exMonRegionView.selectedExMonDateType,
                    this.exMonRegionView.regionItems
                )
            }
            else -> {}
        }
    }

    /**
     * Builds one row per item and a single header, based on the data type's category. Any category
     * other than PRODUCTIVITY or ACTIVITY throws. If there are no items, the empty state is shown
     * and the header is not updated. sortType may be null and is passed unchanged to sortItems.
     */
    fun showRegionData(
        dataType: ExMonDataType,
        sortType: ExMonSortType?,
        viewProductType: ExMonViewProductType,
        dateType: ExMonDateType,
        items: List<SpRegionResponse.SpRegionProcedure>,
    ) {

        when (dataType.category) {
            ExMonDataType.Category.PRODUCTIVITY -> {

                // These totals run over every item whatever data type is selected. The two
                // AvcsOrFyap pairs are fed from the FYAP A and FYAP B fields, and all six go to
                // calculateProductValue.
                var headerTraditionalPolicy = 0.0
                var headerUnitlinkPolicy = 0.0
                var headerTraditionalAvcsOrFyap = 0.0
                var headerUnitlinkAvcsOrFyap = 0.0
                var headerTraditionalSecondAvcsOrFyap = 0.0
                var headerUnitlinkSecondAvcsOrFyap = 0.0

                val subItems: MutableList<ExMonItemViewParam> = items.map { procedure ->

                    val traditionalPolicy: Double = procedure.traditionalPolicy ?: 0.0
                    // Missing metrics count as zero, both in the row values and in the header
                    // totals.
                    val traditionalAvcsA: Double = procedure.traditionalAvcsA ?: 0.0
                    val traditionalAvcsB: Double = procedure.traditionalAvcsB ?: 0.0
                    val traditionalFyapA: Double = procedure.traditionalFyapA ?: 0.0
                    val traditionalFyapB: Double = procedure.traditionalFyapB ?: 0.0

                    val unitlinkPolicy: Double = procedure.unitlinkPolicy ?: 0.0
                    val unitlinkAvcsA: Double = procedure.unitlinkAvcsA ?: 0.0
                    val unitlinkAvcsB: Double = procedure.unitlinkAvcsB ?: 0.0
                    val unitlinkFyapA: Double = procedure.unitlinkFyapA ?: 0.0
                    val unitlinkFyapB: Double = procedure.unitlinkFyapB ?: 0.0

                    var regionID: String = procedure.traditionalRegionId ?: ""
                    val regionUnitLinkID: String = procedure.unitlinkRegionId ?: ""
                    val regionTraditional: String = procedure.traditionalRegion ?: ""
                    var regionUnitLink: String = procedure.unitlinkRegion ?: ""

                    // The id prefers the traditional id and falls back to the unit-link id. The
                    // name prefers the traditional name. For example, an empty traditional name
                    // with a unit-link name of B yields B. Items that come from fetchData always
                    // have at least one non-empty id and name.
                    if (regionID.isEmpty())
                        regionID = regionUnitLinkID

                    if (regionTraditional.isNotEmpty())
                        regionUnitLink = regionTraditional

                    headerTraditionalPolicy += traditionalPolicy
                    headerUnitlinkPolicy += unitlinkPolicy
                    headerTraditionalAvcsOrFyap += traditionalFyapA
                    headerUnitlinkAvcsOrFyap += unitlinkFyapA
                    headerTraditionalSecondAvcsOrFyap += traditionalFyapB
                    headerUnitlinkSecondAvcsOrFyap += unitlinkFyapB

                    var traditionalValue = 0.0
                    var unitlinkValue = 0.0

                    // Picks the traditional and unit-link figures for the selected metric. Any
                    // other PRODUCTIVITY data type throws, which ends the whole render.
                    when (dataType) {
                        ExMonDataType.POLICY -> {
                            traditionalValue = traditionalPolicy
                            unitlinkValue = unitlinkPolicy
                        }
                        ExMonDataType.AVCS_A -> {
                            traditionalValue = traditionalAvcsA
                            unitlinkValue = unitlinkAvcsA
                        }
                        ExMonDataType.AVCS_B -> {
                            traditionalValue = traditionalAvcsB
                            unitlinkValue = unitlinkAvcsB
                        }
                        ExMonDataType.FYAP_A -> {
                            traditionalValue = traditionalFyapA
                            unitlinkValue = unitlinkFyapA
                        }
                        ExMonDataType.FYAP_B -> {
                            traditionalValue = traditionalFyapB
                            unitlinkValue = unitlinkFyapB
                        }
                        else -> throw Exception("Invalid Type")
                    }

                    // POLICY passes 0 as formatAbbreviated's first argument and the other metrics
                    // pass 1. The raw value is kept beside the text for sorting and summing.
                    val isPolicyType: Boolean = dataType == ExMonDataType.POLICY
                    val subItemTraditional = ExMonSubItemViewParam(
                        NumberUtil.formatAbbreviated(if (isPolicyType) 0 else 1, traditionalValue),
                        traditionalValue,
                        R.drawable.legend_line_traditional
                    )
                    val subItemUnitlink = ExMonSubItemViewParam(
                        NumberUtil.formatAbbreviated(if (isPolicyType) 0 else 1, unitlinkValue),
                        unitlinkValue,
                        R.drawable.legend_line_unit_link
                    )

                    // The product type decides which sub-items a row shows; ALL gives traditional
                    // then unit link. Any other value gives an empty list, but the row is still
                    // added.
                    val productValues: List<ExMonSubItemViewParam> = when (viewProductType) {
                        ExMonViewProductType.TRADITIONAL -> listOf(subItemTraditional)
                        ExMonViewProductType.UNIT_LINK -> listOf(subItemUnitlink)
                        ExMonViewProductType.ALL -> listOf(subItemTraditional, subItemUnitlink)
                        else -> listOf()
                    }

                    // Arguments are the sub-item values, then the chosen region name, then the
                    // region id.
                    return@map ExMonItemViewParam(productValues, regionUnitLink, regionID)
                }.toMutableList()

                // The count of rows equals the count of items, so an empty input returns here
                // before the legends and header are shown.
                if (subItems.isEmpty()) {
                    this.exMonRegionView.showEmpty(true)
                    return
                } else {
                    this.exMonRegionView.showEmpty(false)
                }

                val traditional = ExMonLegendViewParam(
                    this.resourceUsecase.getString(R.string.text_traditional_products),
                    R.color.traditional_line
                )
                val unitlink = ExMonLegendViewParam(
                    this.resourceUsecase.getString(R.string.unitlink_products),
                    R.color.unit_link_line
                )
                // The legend order mirrors the sub-item order for each product type.
                val legends: List<ExMonLegendViewParam> = when (viewProductType) {
                    ExMonViewProductType.TRADITIONAL -> listOf(traditional)
                    ExMonViewProductType.UNIT_LINK -> listOf(unitlink)
                    ExMonViewProductType.ALL -> listOf(traditional, unitlink)
                    else -> listOf()
                }
                this.exMonRegionView.showLegends(legends)

                // sortItems receives the possibly null sortType; the rows passed to the header
                // come from its result.
                val sortedSubItems: MutableList<ExMonItemViewParam> =
                    this.dataProcessUsecase.sortItems(subItems, sortType)
                val regionTitle = this.resourceUsecase.getString(R.string.text_region)

                // Inside this branch the category is PRODUCTIVITY, so the first case applies.
                when (dataType.category) {
                    ExMonDataType.Category.PRODUCTIVITY -> {
                        // The header figure comes from the accumulated totals through
                        // calculateProductValue and is formatted with 0 as formatDecimal's second
                        // argument. sumValue is computed separately from the sorted rows.
                        val headerValue: String = NumberUtil.formatDecimal(
                            this.dataProcessUsecase.calculateProductValue(
                                dataType,
                                viewProductType,
                                headerTraditionalPolicy,
                                headerUnitlinkPolicy,
                                headerTraditionalAvcsOrFyap,
                                headerUnitlinkAvcsOrFyap,
                                headerTraditionalSecondAvcsOrFyap,
                                headerUnitlinkSecondAvcsOrFyap
                            ), 0
                        )

                        val sumValue: Double = this.dataProcessUsecase.sumValues(sortedSubItems)
                        // The result of isDateValid is passed as the header's warning flag.
                        val showWarning: Boolean = this.dataProcessUsecase.isDateValid(dataType, dateType)

                        val header = ExMonHeaderViewParam(
                            regionTitle,
                            headerValue,
                            sumValue,
                            sortedSubItems,
                            showWarning
                        )

                        this.exMonRegionView.showHeaders(listOf(header))
                    }
                    else -> {
                        throw Exception("Invalid Type")
                    }
                }
            }

            // Activity metrics show one total value per region and no product split, so the
            // product type is not used here.
            ExMonDataType.Category.ACTIVITY -> {
                var headerManPower = 0.0
                var headerActiveAgent = 0.0
                var headerMapr = 0.0
                var headerMaapr = 0.0
                var headerNewHire = 0.0
                var headerActivityRatio = 0.0

                val subItems: MutableList<ExMonItemViewParam> = items.map { procedure ->
                    val traditionalPolicy: Double = procedure.traditionalPolicy ?: 0.0
                    val unitlinkPolicy: Double = procedure.unitlinkPolicy ?: 0.0

                    val manpower: Double = procedure.totalManpower ?: 0.0
                    // Month-to-date uses totalActiveAgent and year-to-date uses
                    // averageActiveAgent. Any other date type gives 0, which also feeds the header
                    // total.
                    val activeAgent: Double = when (dateType) {
                        ExMonDateType.MONTH_TO_DATE -> procedure.totalActiveAgent ?: 0.0
                        ExMonDateType.YEAR_TO_DATE -> procedure.averageActiveAgent ?: 0.0
                        else -> 0.0
                    }
                    val mapr: Double = procedure.mapr ?: 0.0
                    val maapr: Double = procedure.maapr ?: 0.0
                    val newHire: Double = procedure.totalNewhire ?: 0.0
                    // The ratio is scaled to a percentage, so 0.425 becomes 42.5. The header adds
                    // the scaled values, so two regions at 42.5 and 30 pass 72.5 to
                    // calculateValue.
                    val activityRatio: Double = (procedure.activityRatio ?: 0.0) * 100.0

                    var regionID: String = procedure.traditionalRegionId ?: ""
                    val regionUnitLinkID: String = procedure.unitlinkRegionId ?: ""
                    val regionTraditional: String = procedure.traditionalRegion ?: ""
                    var regionUnitLink: String = procedure.unitlinkRegion ?: ""

                    if (regionID.isEmpty())
                        regionID = regionUnitLinkID

                    if (regionTraditional.isNotEmpty())
                        regionUnitLink = regionTraditional

                    headerManPower += manpower
                    headerActiveAgent += activeAgent
                    headerMapr += mapr
                    headerMaapr += maapr
                    headerNewHire += newHire
                    headerActivityRatio += activityRatio

                    // Every activity row uses the same total drawable, since the row has a single
                    // sub-item.
                    val detailColor = R.drawable.legend_line_total

                    var resultValue = 0.0
                    when (dataType) {
                        ExMonDataType.MAN_POWER -> resultValue = manpower
                        ExMonDataType.ACTIVE_AGENT -> resultValue = activeAgent
                        ExMonDataType.MAPR -> resultValue = mapr
                        ExMonDataType.MAAPR -> resultValue = maapr
                        ExMonDataType.NEW_HIRE -> resultValue = newHire
                        ExMonDataType.ACTIVITY_RATIO -> resultValue = activityRatio
                        else -> throw Exception("Invalid Type")
                    }

                    // MAPR and MAAPR pass 3 as formatAbbreviated's first argument, the ratio
                    // passes 2 and gains a percent sign, and the counts pass 0.
                    val value: String = when (dataType) {
                        ExMonDataType.MAN_POWER -> NumberUtil.formatAbbreviated(0, resultValue)
                        ExMonDataType.ACTIVE_AGENT -> NumberUtil.formatAbbreviated(0, resultValue)
                        ExMonDataType.MAPR -> NumberUtil.formatAbbreviated(3, resultValue)
                        ExMonDataType.MAAPR -> NumberUtil.formatAbbreviated(3, resultValue)
                        ExMonDataType.NEW_HIRE -> NumberUtil.formatAbbreviated(0, resultValue)
                        ExMonDataType.ACTIVITY_RATIO -> NumberUtil.formatAbbreviated(2, resultValue) + "%"
                        else -> throw Exception("Invalid Type")
                    }

                    return@map ExMonItemViewParam(
                        listOf(ExMonSubItemViewParam(value, resultValue, detailColor)),
                        regionUnitLink,
                        regionID
                    )
                }.toMutableList()

                // Legends are hidden before the empty check, so product legends from an earlier
                // render do not remain even when there are no rows.
                this.exMonRegionView.hideLegends()
                if (subItems.isEmpty()) {
                    this.exMonRegionView.showEmpty(true)
                    return
                } else {
                    this.exMonRegionView.showEmpty(false)
                }

                val sortedSubItems: MutableList<ExMonItemViewParam> =
                    this.dataProcessUsecase.sortItems(subItems, sortType)
                val regionTitle = this.resourceUsecase.getString(R.string.text_region)

                when (dataType.category) {
                    ExMonDataType.Category.ACTIVITY -> {
                        // The header figure comes from the six activity totals through
                        // calculateValue, formatted with 0 as formatDecimal's second argument.
                        val headerValue: String = NumberUtil.formatDecimal(
                            this.dataProcessUsecase.calculateValue(
                                dataType,
                                headerManPower,
                                headerActiveAgent,
                                headerMapr,
                                headerMaapr,
                                headerNewHire,
                                headerActivityRatio
                            ), 0
                        )

                        val sumValue: Double = this.dataProcessUsecase.sumValues(sortedSubItems)
                        // As in the productivity branch, isDateValid's result becomes the header's
                        // warning flag.
                        val showWarning: Boolean = this.dataProcessUsecase.isDateValid(dataType, dateType)

                        val header = ExMonHeaderViewParam(
                            regionTitle,
                            headerValue,
                            sumValue,
                            sortedSubItems,
                            showWarning
                        )
                        // Only one header is shown, and it holds the region title and the sorted
                        // rows.
                        this.exMonRegionView.showHeaders(listOf(header))
                    }
                    else -> {
                        throw Exception("Invalid Type")
                    }
                }
            }

            else -> throw Exception("Invalid Type")
        }
    }
}
