/*
 * Drives the executive monitoring index screen by keeping the filter choices in two places, the
 * ExMonUsecase and the activity's selected fields, and by rebuilding the screen's list from the
 * server. start sets default filters, shows the date and data tabs, and loads the agent; only
 * after the agent loads does getData run. getData reads the date filter from the activity, zips
 * the index response with a timestamp, and either shows the empty state or fills the adapter with
 * a pie list, an AVCS list and an activity list. onTabSelected and the shared callback write
 * selections back to the usecase; stop resets the data and view-by filters, refreshes the tab
 * labels and fetches again.
 */
package com.welvotix.sequispro.android.monitoring.index

import timber.log.Timber

import com.welvotix.sequispro.android.ExMonIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam.ActivityViewParam
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam.ActivityViewParam.ActivityItem
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam.AvcsViewParam
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam.AvcsViewParam.AvcsItem
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam.PieListViewParam
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam.PieListViewParam.PieItem
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone

/**
 * Presenter built around one activity; the CompositeDisposable is supplied by the caller, so
 * disposing it from outside cancels every request started here.
 */
class ExMonIndexPresenterImpl(
    private val activity: ExMonIndexActivity,
    private val exMonUsecase: ExMonUsecase,
    private val agentUsecase: AgentUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val disposables: CompositeDisposable
) : ExMonIndexPresenter {

    /**
     * Results are always delivered on the Android main thread, because every subscriber below
     * touches the activity's views.
     */
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()
    /**
     * Supplies the current time for start only; stop and getData call DateTime.now directly.
     */
    private val nowSupplier: () -> DateTime = { DateTime.now() }

    /**
     * Order matters here: the activity's selected fields must be set before getData runs, because
     * getData reads the date type and value from the activity, not from the usecase.
     */
    override fun start() {
        val now = nowSupplier()
        val dateType = ExMonDateType.MONTH_TO_DATE
        val dataType = ExMonDataType.UNSET
        val viewBy = ExMonViewByType.UNSET
        val sortType = ExMonSortType.HIGHEST
        val viewProductType = ExMonViewProductType.ALL

        exMonUsecase.setDateType(dateType)
        // The selected date is stored in the usecase as epoch millis; stop rebuilds a DateTime
        // from this value later.
        exMonUsecase.setSelectedId(now.millis)
        exMonUsecase.setDataType(dataType)
        exMonUsecase.setViewBy(viewBy)
        exMonUsecase.setSortType(sortType)
        exMonUsecase.setViewProductType(viewProductType)

        val dateTabType = ExMonTab.TabType.DATE
        // The date tab label comes from the usecase's formatting of the default month-to-date type
        // and the current time.
        val dateTab = ExMonTab(exMonUsecase.formatDate(dateType, now), dateTabType)

        val dataTabType = ExMonTab.TabType.DATA
        val dataTab =
            ExMonTab(resourceUsecase.getString(R.string.ex_mon_tab_data), dataTabType, false)

        val tabs = listOf(dateTab, dataTab)

        activity.showTabs(tabs)

        activity.selectedExMonDateType = dateType
        activity.selectedExMonDateValue = now
        activity.selectedExMonDataType = dataType
        activity.selectedExMonViewByType = viewBy
        activity.selectedExMonSortType = sortType
        activity.selectedExMonViewProductType = viewProductType

        // The agent must be loaded before any data is fetched. An empty agent code turns into an
        // error, and the error handler logs it and shows the empty state, so getData is not
        // reached on that path.
        val agentDisposable = agentUsecase.loadAgents(false)
            .flatMap { agent ->
                // an agent without a code is treated as an error
                if (agent.agentCode.isEmpty()) Single.error<Agent>(Throwable()) else Single.just(agent)
            }
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .subscribe({ agent: Agent ->
                activity.agent = agent
                // getData is only called after activity.agent is assigned, because the success
                // path of getData reads the agent's groupId to decide whether FYAP A and AVCS A
                // are shown.
                getData()
            }, {
                // failures while loading the agent are logged and the empty state is shown
                Timber.tag("kos").e(it)
                activity.showEmpty(true, false)
            })
        // Registered with the shared composite so that clearing it cancels a pending agent load.
        disposables.add(agentDisposable)
    }

    /**
     * Restores the date filter from the usecase rather than from the activity, resets data type
     * and view-by to UNSET in both the usecase and the activity, and leaves sort type and view
     * product type as they were. The tabs are relabelled and the data is fetched again.
     */
    override fun stop() {
        val dateType = exMonUsecase.getDateType()
        val dateValue = DateTime.now()
            .withMillis(exMonUsecase.getSelectedId())
        val dataType = ExMonDataType.UNSET
        val viewByType = ExMonViewByType.UNSET

        exMonUsecase.setDataType(dataType)
        exMonUsecase.setViewBy(viewByType)

        activity.selectedExMonDateType = dateType
        activity.selectedExMonDateValue = dateValue
        activity.selectedExMonDataType = dataType
        activity.selectedExMonViewByType = viewByType

        activity.refreshTab(
            ExMonTab.TabType.DATE,
            exMonUsecase.formatDate(dateType, dateValue)
        )
        activity.refreshTab(
            ExMonTab.TabType.DATA,
            resourceUsecase.getString(R.string.ex_mon_tab_data)
        )
        getData()
    }

    override fun onTabSelected(tabType: ExMonTab.TabType, vararg datas: Any) {
        // A call with no values does nothing.
        if (datas.isEmpty()) return

        when (tabType) {
            ExMonTab.TabType.DATE -> {
                // For a DATE selection the caller must pass two values, the date type first and
                // the date value second; if either has the wrong type the selection is ignored and
                // nothing is fetched.
                if (!(datas[0] is ExMonDateType && datas[1] is DateTime)) return

                val dateType = datas[0] as ExMonDateType
                val dateValue = datas[1] as DateTime

                exMonUsecase.setDateType(dateType)
                exMonUsecase.setSelectedId(dateValue.millis)

                activity.selectedExMonDateType = dateType
                activity.selectedExMonDateValue = dateValue
                activity.refreshTab(
                    ExMonTab.TabType.DATE,
                    exMonUsecase.formatDate(dateType, dateValue)
                )

                // A date change is the only tab selection that triggers a fetch.
                getData()
            }
            // A data selection only records the type and opens the region screen; the index itself
            // is not refetched.
            ExMonTab.TabType.DATA -> {
                if (!(datas[0] is ExMonDataType)) return
                val dataType = datas[0] as ExMonDataType
                exMonUsecase.setDataType(dataType)
                activity.openRegionScreen()
            }
            else -> {
            }
        }
    }

    /**
     * Holds only the current index fetch, so that the next getData can cancel it before starting a
     * new one.
     */
    private val dataDisposables = CompositeDisposable()
    /**
     * One callback instance is shared by the pie, AVCS and activity view params, so a tap on any
     * row goes through the same path: record the data type, open the region screen, then send a
     * click event.
     */
    private val callback = object : ExMonIndexViewParamCallback {
        override fun onDataTypeSelected(exMonDataType: ExMonDataType) {
            exMonUsecase.setDataType(exMonDataType)
            activity.openRegionScreen()

            activity.trackerUsecase.trackEvent(
                TrackerEvent.CLICK_BUTTON,
                mapOf(
                    TrackerParamKey.EVENTLABEL to when (exMonDataType) {
                        // UNSET sends an empty event label.
                        ExMonDataType.UNSET -> ""
                        ExMonDataType.POLICY -> "detail-policy"
                        ExMonDataType.FYAP_A -> "detail-fyapa"
                        ExMonDataType.FYAP_B -> "detail-fyapb"
                        ExMonDataType.AVCS_A -> "detail-avcsa"
                        ExMonDataType.AVCS_B -> "detail-avcsb"
                        ExMonDataType.MAN_POWER -> "detail-man_power"
                        // The active-agent label follows the activity's selected date type,
                        // matching the title switch in getData: month-to-date gives the plain
                        // active-agent label, year-to-date the average one.
                        ExMonDataType.ACTIVE_AGENT -> when (activity.selectedExMonDateType) {
                            ExMonDateType.UNSET -> ""
                            ExMonDateType.MONTH_TO_DATE -> "detail-active_agent"
                            ExMonDateType.YEAR_TO_DATE -> "detail-average_active_agent"
                        }
                        ExMonDataType.MAPR -> "detail-mapr"
                        ExMonDataType.MAAPR -> "detail-maapr"
                        ExMonDataType.NEW_HIRE -> "detail-new_hire"
                        ExMonDataType.ACTIVITY_RATIO -> "detail-activity_ratio"
                    },
                    TrackerParamKey.EVENTCATEGORY to "monitoring_executive-index",
                    TrackerParamKey.SCREENCATEGORY to "monitoring_executive",
                    TrackerParamKey.SCREENSUBCATEGORY to "index"
                )
            )
        }
    }

    /**
     * Fetches the index for the activity's current date filter and rebuilds the whole list, or
     * shows the empty state when every figure is zero.
     */
    private fun getData() {
        val dateValue = activity.selectedExMonDateValue
        val dateType = activity.selectedExMonDateType

        // Clearing first cancels any earlier fetch still running, so a slow older response cannot
        // overwrite the result for the newer filter.
        dataDisposables.clear()
        activity.showSkeletonLoading(true)

        // zip emits once both the index response and the timestamp have arrived; if either fails,
        // the error handler below runs and nothing is rendered.
        val dd = Single.zip(
            exMonUsecase.fetchByDate(dateType, dateValue) as Single<SpIndexResponse>,
            exMonUsecase.observeData() as Single<String>,
            BiFunction<SpIndexResponse, String, Pair<SpIndexResponse, String>> { res, timestamp -> res to timestamp }
        )
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .subscribe({ (res, timestamp) ->
                val data = res.spIndexResult?.spIndexProcedures
                    ?.firstOrNull()
                    ?: SpIndexResponse.SpIndexProcedure()

                // A timestamp that does not parse leaves model null, which blanks the subtitle and
                // makes the weekend check below false.
                val model = try {
                    DateTime.parse(timestamp)
                        .withZone(DateTimeZone.getDefault())
                } catch (e: Exception) {
                    null
                }

                val subtitle = if (model == null) {
                    ""
                } else {
                    // The update time is shown in the device's default zone as
                    // day/month/four-digit year, then 24-hour time with seconds.
                    resourceUsecase.getFormattedString(R.string.msg_latest_update_x, model.toString("dd/MM/yyyy - HH:mm:ss")) ?: ""
                }
                activity.supportActionBar?.subtitle = subtitle

                val tradPolicy = data.traditionalPolicy ?: 0.0
                val ulPolicy = data.unitlinkPolicy ?: 0.0
                // Each missing field counts as zero, so a total is defined even when one product
                // line is absent, for example 3 traditional and no unit-link policies give 3.
                val ttlPolicy = tradPolicy + ulPolicy

                val tradFyapA = data.traditionalFyapA ?: 0.0
                val ulFyapA = data.unitlinkFyapA ?: 0.0
                val ttlFyapA = tradFyapA + ulFyapA

                val tradFyapB = data.traditionalFyapB ?: 0.0
                val ulFyapB = data.unitlinkFyapB ?: 0.0
                val ttlFyapB = tradFyapB + ulFyapB

                val tradAvcsA = data.traditionalAvcsA ?: 0.0
                val ulAvcsA = data.unitlinkAvcsA ?: 0.0
                // The total AVCS A is not the sum of the two AVCS A fields: it is total FYAP A
                // divided by total policies, for example 1,000,000 over 4 policies gives 250,000.
                // It falls back to zero when there are no policies.
                val ttlAvcsA = if (ttlPolicy > 0.0) ttlFyapA / ttlPolicy else 0.0

                val tradAvcsB = data.traditionalAvcsB ?: 0.0
                val ulAvcsB = data.unitlinkAvcsB ?: 0.0
                val ttlAvcsB = if (ttlPolicy > 0.0) ttlFyapB / ttlPolicy else 0.0

                val manPower = data.totalManpower ?: 0.0
                // Which active-agent figure is used depends on the date type; UNSET gives zero.
                val activeAgent = when (dateType) {
                    ExMonDateType.MONTH_TO_DATE -> data.totalActiveAgent ?: 0.0
                    ExMonDateType.YEAR_TO_DATE -> data.averageActiveAgent ?: 0.0
                    else -> 0.0
                }
                val newHire = data.totalNewhire ?: 0.0
                val mapr = data.mapr ?: 0.0
                val maapr = data.maapr ?: 0.0
                // The ratio is scaled to a percentage before formatting, so 0.1234 becomes 12.34.
                val activityRatio = (data.activityRatio ?: 0.0) * 100

                // every figure is zero: show the empty state instead of the lists
                if (tradPolicy == 0.0 && ulPolicy == 0.0 && manPower == 0.0 && activeAgent == 0.0 &&
                    newHire == 0.0 && tradFyapA == 0.0 && ulFyapA == 0.0 && tradFyapB == 0.0 && ulFyapB == 0.0 &&
                    tradAvcsA == 0.0 && ulAvcsA == 0.0 && tradAvcsB == 0.0 && ulAvcsB == 0.0 && activityRatio == 0.0 &&
                    mapr == 0.0 && maapr == 0.0
                ) {
                    // The weekend flag comes from the day of the data timestamp, not from today,
                    // and is false when the timestamp could not be parsed.
                    val isWeekend = when (model?.dayOfWeek) {
                        DateTimeConstants.SATURDAY -> true
                        DateTimeConstants.SUNDAY -> true
                        else -> false
                    }
                    activity.showEmpty(true, isWeekend)
                } else {
                    // The empty state is hidden before the lists are built.
                    activity.showEmpty(false)

                    // Each share is taken of its own total and guarded against a zero total, for
                    // example 3 traditional and 1 unit-link policies give 75.0 and 25.0.
                    val tradPolicyPrc = if (ttlPolicy > 0.0) tradPolicy / ttlPolicy * 100 else 0.0
                    val ulPolicyPrc = if (ttlPolicy > 0.0) ulPolicy / ttlPolicy * 100 else 0.0

                    val tradFyapAPrc = if (ttlFyapA > 0.0) tradFyapA / ttlFyapA * 100 else 0.0
                    val ulFyapAPrc = if (ttlFyapA > 0.0) ulFyapA / ttlFyapA * 100 else 0.0

                    val tradFyapBPrc = if (ttlFyapB > 0.0) tradFyapB / ttlFyapB * 100 else 0.0
                    val ulFyapBPrc = if (ttlFyapB > 0.0) ulFyapB / ttlFyapB * 100 else 0.0

                    val agent = activity.agent
                    DateTime.now()
                    // Only an agent whose groupId equals "2" sees the FYAP A pie and the AVCS A
                    // row; for every other agent both are left out.
                    val showFyapA = agent.groupId == "2"
                    val numFmt = NumberUtil

                    val pies = ArrayList<PieItem>()

                    // Pie order is POLICY, then FYAP A when shown, then FYAP B.
                    pies.add(
                        PieItem(
                            exMonDataType = ExMonDataType.POLICY,
                            title = resourceUsecase.getString(R.string.ex_mon_index_list_policy),
                            traditionalPercent = numFmt.formatDecimal(tradPolicyPrc, 1) + "%",
                            traditionalTotal = numFmt.formatDecimal(tradPolicy, 0),
                            unitLinkPercent = numFmt.formatDecimal(ulPolicyPrc, 1) + "%",
                            unitLinkTotal = numFmt.formatDecimal(ulPolicy, 0),
                            total = numFmt.formatDecimal(ttlPolicy, 0),
                            pieTraditionalPercent = tradPolicyPrc.toFloat(),
                            pieUnitLinkPercent = ulPolicyPrc.toFloat()
                        )
                    )
                    if (showFyapA) {
                        pies.add(
                            PieItem(
                                exMonDataType = ExMonDataType.FYAP_A,
                                title = resourceUsecase.getString(R.string.ex_mon_index_list_fyap_a),
                                traditionalPercent = numFmt.formatDecimal(tradFyapAPrc, 1) + "%",
                                traditionalTotal = numFmt.formatDecimal(tradFyapA, 0),
                                unitLinkPercent = numFmt.formatDecimal(ulFyapAPrc, 1) + "%",
                                unitLinkTotal = numFmt.formatDecimal(ulFyapA, 0),
                                total = numFmt.formatDecimal(ttlFyapA, 0),
                                pieTraditionalPercent = tradFyapAPrc.toFloat(),
                                pieUnitLinkPercent = ulFyapAPrc.toFloat()
                            )
                        )
                    }
                    pies.add(
                        PieItem(
                            exMonDataType = ExMonDataType.FYAP_B,
                            title = resourceUsecase.getString(R.string.ex_mon_index_list_fyap_b),
                            traditionalPercent = numFmt.formatDecimal(tradFyapBPrc, 1) + "%",
                            traditionalTotal = numFmt.formatDecimal(tradFyapB, 0),
                            unitLinkPercent = numFmt.formatDecimal(ulFyapBPrc, 1) + "%",
                            unitLinkTotal = numFmt.formatDecimal(ulFyapB, 0),
                            total = numFmt.formatDecimal(ttlFyapB, 0),
                            pieTraditionalPercent = tradFyapBPrc.toFloat(),
                            pieUnitLinkPercent = ulFyapBPrc.toFloat()
                        )
                    )

                    // All three view params receive the same callback, so taps on any row end in
                    // the same handler.
                    val pieParam = PieListViewParam(callback, pies)

                    val avcss = ArrayList<AvcsItem>()

                    // AVCS A is gated by the same group check as the FYAP A pie, so the two always
                    // appear or disappear together.
                    if (showFyapA) {
                        avcss.add(
                            AvcsItem(
                                exMonDataType = ExMonDataType.AVCS_A,
                                title = resourceUsecase.getString(R.string.ex_mon_index_list_avcs_a),
                                traditionalTotal = numFmt.formatDecimal(tradAvcsA, 0),
                                unitLinkTotal = numFmt.formatDecimal(ulAvcsA, 0),
                                total = numFmt.formatDecimal(ttlAvcsA, 0))
                        )
                    }
                    avcss.add(
                        AvcsItem(
                            exMonDataType = ExMonDataType.AVCS_B,
                            title = resourceUsecase.getString(R.string.ex_mon_index_list_avcs_b),
                            traditionalTotal = numFmt.formatDecimal(tradAvcsB, 0),
                            unitLinkTotal = numFmt.formatDecimal(ulAvcsB, 0),
                            total = numFmt.formatDecimal(ttlAvcsB, 0))
                    )

                    val avcsParam = AvcsViewParam(callback, avcss)

                    val manPowerItem = ActivityItem(
                        exMonDataType = ExMonDataType.MAN_POWER,
                        title = resourceUsecase.getString(R.string.ex_mon_index_list_man_power),
                        total = numFmt.formatDecimal(manPower, 0),
                        iconId = R.drawable.bt_ex_mon_mnpr
                    )

                    // The title follows the same date-type switch as the active-agent value, so
                    // the label and the figure match; for UNSET the title is empty.
                    val activeAgentItem = ActivityItem(
                        exMonDataType = ExMonDataType.ACTIVE_AGENT,
                        title = when (dateType) {
                            ExMonDateType.MONTH_TO_DATE -> resourceUsecase.getString(R.string.ex_mon_index_list_active_agent)
                            ExMonDateType.YEAR_TO_DATE -> resourceUsecase.getString(R.string.ex_mon_index_list_average_active_agent)
                            else -> ""
                        },
                        total = numFmt.formatDecimal(activeAgent, 0),
                        iconId = R.drawable.bt_ex_mon_actv
                    )

                    val newHireItem = ActivityItem(
                        exMonDataType = ExMonDataType.NEW_HIRE,
                        title = resourceUsecase.getString(R.string.ex_mon_index_list_new_hire),
                        total = numFmt.formatDecimal(newHire, 0),
                        iconId = R.drawable.bt_ex_mon_hir
                    )

                    // MAPR and MAAPR are passed to formatDecimal with three decimals, not zero
                    // like the counts.
                    val maprItem = ActivityItem(
                        exMonDataType = ExMonDataType.MAPR,
                        title = resourceUsecase.getString(R.string.ex_mon_index_list_mapr),
                        total = numFmt.formatDecimal(mapr, 3),
                        iconId = R.drawable.bt_ex_mon_mapr
                    )

                    val maaprItem = ActivityItem(
                        exMonDataType = ExMonDataType.MAAPR,
                        title = resourceUsecase.getString(R.string.ex_mon_index_list_maapr),
                        total = numFmt.formatDecimal(maapr, 3),
                        iconId = R.drawable.bt_ex_mon_amapr
                    )

                    // The activity ratio is already scaled by 100 above, so only the percent sign
                    // is appended here.
                    val activityRatioItem = ActivityItem(
                        exMonDataType = ExMonDataType.ACTIVITY_RATIO,
                        title = resourceUsecase.getString(R.string.ex_mon_index_list_activity_ratio),
                        total = numFmt.formatDecimal(activityRatio, 2) + "%",
                        iconId = R.drawable.bt_ex_mon_act
                    )

                    // This list order is the order of the rows in the activity section.
                    val acts = listOf(
                        manPowerItem,
                        activeAgentItem,
                        newHireItem,
                        maprItem,
                        maaprItem,
                        activityRatioItem
                    )

                    val actParam = ActivityViewParam(callback, acts)

                    // The adapter shows the sections in this order: pies, then AVCS, then
                    // activity.
                    val params = ArrayList<ExMonIndexViewParam>()
                    params.add(pieParam)
                    params.add(avcsParam)
                    params.add(actParam)

                    activity.pieListRecycler = null
                    activity.activityRecycler = null
                    activity.avcsRecycler = null

                    // The whole item list is replaced and the adapter is told that everything
                    // changed.
                    activity.items.clear()
                    activity.items.addAll(params)
                    activity.adapter.notifyDataSetChanged()

                    // A new timestamp is pushed to the activity only when the lists were rebuilt,
                    // not when the empty state is shown.
                    activity.timestampSubject.accept(System.currentTimeMillis().toString())
                }

                // Runs after both branches, so the skeleton is hidden whether the lists or the
                // empty state are shown.
                activity.showSkeletonLoading(false)
            }, {
                // On a fetch error the failure is logged and the skeleton hidden, but the empty
                // state is not shown, so the previous items and subtitle stay on screen.
                Timber.tag("kos").e(it)
                activity.showSkeletonLoading(false)
            })

        // Added to both composites: dataDisposables lets the next getData cancel this fetch, and
        // disposables lets the owner cancel it on teardown.
        dataDisposables.add(dd)
        disposables.add(dd)
    }
}
