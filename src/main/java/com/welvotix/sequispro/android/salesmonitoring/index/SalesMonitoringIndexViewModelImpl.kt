/*
 * Runs the sales monitoring screen as one loop. dispatch pushes intents into a relay, listen sends
 * each intent by type to a composer that turns it into results, and a scan reducer folds each
 * result into the next SalesMonitoringIndexState. Init resets the state at once.
 * ReloadRegionBranch loads the branch filter list. ReloadIndexData loads eight responses together
 * and is reduced into chart and funnel UI data. The reload steps read the full and default branch
 * lists from the previous state, so those lists stay null until a FinishReloadRegionBranch arrives
 * after the last Init.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.SalesMonitoringOnlineLeadConversionUIData
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLeadConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyInfoConversionResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyStatusResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSPAJDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetTotalOnlineLeadResponse
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecase
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.MonitoringFunnelUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringListFunnelUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringListPieChartUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartVerticalUIData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import androidx.compose.ui.graphics.Color
import com.jakewharton.rxrelay3.PublishRelay

/**
 * salesMonitoringUsecase, agentUsecase, scheduler and errorComposer are internal because
 * ReloadIndexDataMapper and ReloadRegionBranchMapper read them through the view model reference
 * they receive. resourceUsecase is used only inside the reducer.
 */
class SalesMonitoringIndexViewModelImpl(
    internal val salesMonitoringUsecase : SalesMonitoringUsecase,
    private val resourceUsecase: ResourceUsecase,
    internal val agentUsecase: AgentUsecase
) : SalesMonitoringIndexViewModel {

    /**
     * Both reload mappers subscribe their calls on this IO scheduler. No observeOn follows in this
     * file, so the reducer runs on whichever thread emits each result.
     */
    internal val scheduler : Scheduler = Schedulers.io()

    /**
     * A PublishRelay keeps no history and never terminates. Intents dispatched while no listen
     * stream is subscribed are therefore dropped, and an error in one listen chain does not close
     * the relay for later subscribers.
     */
    private val intents = PublishRelay.create<SalesMonitoringIndexIntent>()

    /**
     * publish shares one upstream subscription among the three type filters, so each intent
     * reaches only the branch whose filter matches it. An intent of any other type passes none of
     * the filters and yields no result at all.
     */
    private val intentComposer = ObservableTransformer<SalesMonitoringIndexIntent, SalesMonitoringIndexResult> { source ->
        source.publish { shared ->
            Observable.merge(
                shared.filter { it is SalesMonitoringIndexIntent.Init }.compose(initComposer),
                shared.filter { it is SalesMonitoringIndexIntent.ReloadIndexData }.compose(reloadIndexDataComposer),
                shared.filter { it is SalesMonitoringIndexIntent.ReloadRegionBranch }.compose(reloadRegionBranchComposer)
            )
        }
    }

    /**
     * Init needs no loading, so FinishInitMapper maps it straight to FinishInit and the reset
     * happens in the same emission.
     */
    private val initComposer = ObservableTransformer<SalesMonitoringIndexIntent, SalesMonitoringIndexResult> { source ->
        source.map(FinishInitMapper)
    }

    /**
     * switchMap runs only the latest reload. A new reload cancels an earlier one, so only the
     * latest reload's results reach the reducer.
     */
    private val reloadIndexDataComposer = ObservableTransformer<SalesMonitoringIndexIntent, SalesMonitoringIndexResult> { source ->
        source.switchMap(ReloadIndexDataMapper(this))
    }

    /**
     * flatMap runs each reload on its own, unlike the index reload. Errors are handled inside
     * ReloadRegionBranchMapper, not here.
     */
    private val reloadRegionBranchComposer = ObservableTransformer<SalesMonitoringIndexIntent, SalesMonitoringIndexResult> { source ->
        source.flatMap(ReloadRegionBranchMapper(this))
    }

    /**
     * This is applied inside each reload's inner stream in ReloadIndexDataMapper. onErrorReturn
     * therefore ends only that reload with an ErrorRetry, while the switchMap and the outer listen
     * stream keep running and can take the next intent.
     */
    internal val errorComposer = ObservableTransformer<SalesMonitoringIndexResult, SalesMonitoringIndexResult> { source ->
        source.onErrorReturn(ErrorRetryMapper)
    }

    /**
     * Pushes the intent into the relay; only listen streams subscribed at that moment process it.
     */
    override fun dispatch(intent: SalesMonitoringIndexIntent) {
        intents.accept(intent)
    }

    /**
     * Each call builds a separate chain from the relay, so two subscribers each run their own
     * reloads and keep their own state. scan starts from a default SalesMonitoringIndexState and
     * emits that seed before any result arrives. skip(1) drops the seed, so subscribers see only
     * states produced by results.
     */
    override fun listen(): Observable<SalesMonitoringIndexState> =
        intents.compose(intentComposer).scan(
            SalesMonitoringIndexState(),
            BiFunction<SalesMonitoringIndexState, SalesMonitoringIndexResult, SalesMonitoringIndexState> { prevState: SalesMonitoringIndexState, result: SalesMonitoringIndexResult ->
                when {
                    // A failed reload keeps the previous data and filters, ends loading and raises
                    // the retry flag. The next StartReloadIndexData clears that flag again.
                    result is SalesMonitoringIndexResult.ErrorRetry -> {
                        prevState.copy(
                            lastSalesMonitoringIndexResult = result,
                            isLoading = false,
                            showErrorRetry = true
                        )
                    }
                    // Init sets every field the reducer manages back to its starting value,
                    // including the branch lists, the index data and the management flag, and
                    // clears the loading and error flags.
                    result is SalesMonitoringIndexResult.FinishInit -> {
                        // One timestamp feeds both the default and the selected period, so the
                        // month filter starts with the two equal.
                        val now = DateTime.now()
                        // The view-by filter gets null lists here; the FinishReloadRegionBranch
                        // branch replaces it once the branch list has loaded.
                        val listMonitoringFilter: List<MonitoringFilterUIData> = listOf(
                            MonitoringUtil.createMonthPeriodFilter(now, now, resourceUsecase),
                            MonitoringUtil.createViewByFilter(null, null, null, resourceUsecase))
                        // listAllPeriod holds thirteen months, oldest first, running from
                        // minusMonths(12) to minusMonths(0). With now in month M, it spans from
                        // month M of the previous year through M.
                        prevState.copy(
                            lastSalesMonitoringIndexResult = result,
                            listDefaultRegionBranch = null,
                            listAllRegionBranch = null,
                            listSelectedRegionBranch = null,
                            listMonitoringFilterUIData = listMonitoringFilter,
                            defaultPeriod = now,
                            selectedPeriod = now,
                            listAllPeriod = (12 downTo 0).map { now.minusMonths(it) },
                            salesMonitoringIndexData = null,
                            lastUpdatedAt = null,
                            isLoading = false,
                            showErrorRetry = false,
                            isManagement = null
                        )
                    }
                    // Region-branch loading replaces only the view-by filter and leaves the period
                    // filter untouched. It passes the one loaded list as the selected, full and
                    // default set.
                    result is SalesMonitoringIndexResult.FinishReloadRegionBranch -> {
                        // Mapping over the existing list keeps the filter order, and every filter
                        // that is not view-by stays as it was.
                        val newList = prevState.listMonitoringFilterUIData
                            .map {
                                when (it.type) {
                                    MonitoringFilterType.VIEW_BY -> {
                                        MonitoringUtil.createViewByFilter(
                                            result.listRegionBranch,
                                            result.listRegionBranch,
                                            result.listRegionBranch,
                                            resourceUsecase
                                        )
                                    }
                                    else -> it
                                }
                            }
                        // The loaded list becomes the default, full and selected list at once, so
                        // right after loading every branch counts as selected. A null list from
                        // RegionBranchErrorMapper sets all three to null, which the
                        // FinishReloadIndexData branch treats as all branches selected.
                        prevState.copy(
                            lastSalesMonitoringIndexResult = result,
                            listDefaultRegionBranch = result.listRegionBranch,
                            listAllRegionBranch = result.listRegionBranch,
                            listSelectedRegionBranch = result.listRegionBranch,
                            listMonitoringFilterUIData = newList
                        )
                    }
                    // A reload start records the chosen period and branches before any data
                    // arrives, so the filters show the new choice while loading.
                    result is SalesMonitoringIndexResult.StartReloadIndexData -> {
                        // The view-by filter is rebuilt from the new selection against the
                        // previous full and default lists. The period filter is rebuilt from the
                        // previous default period and the new selected period. Any other filter
                        // type passes through unchanged.
                        val newList = prevState.listMonitoringFilterUIData
                            .map {
                                when (it.type) {
                                    MonitoringFilterType.VIEW_BY -> {
                                        MonitoringUtil.createViewByFilter(
                                            result.listSelectedRegionBranch,
                                            prevState.listAllRegionBranch,
                                            prevState.listDefaultRegionBranch,
                                            resourceUsecase
                                        )
                                    }
                                    MonitoringFilterType.PERIOD -> {
                                        MonitoringUtil.createMonthPeriodFilter(prevState.defaultPeriod, result.selectedPeriod, resourceUsecase)
                                    }
                                    else -> it
                                }
                            }
                        // Old index data is cleared and loading is set, so no stale charts show
                        // while the zip runs; any earlier retry flag is cleared too.
                        prevState.copy(
                            lastSalesMonitoringIndexResult = result,
                            listMonitoringFilterUIData = newList,
                            listSelectedRegionBranch = result.listSelectedRegionBranch,
                            selectedPeriod = result.selectedPeriod,
                            salesMonitoringIndexData = null,
                            isLoading = true,
                            showErrorRetry = false
                        )
                    }
                    // Builds all five UI sections from the zipped responses. Each section reads
                    // nullable counts, and the code below decides per section whether a null
                    // counts as zero or stays null.
                    result is SalesMonitoringIndexResult.FinishReloadIndexData -> {
                        // lastUpdated is the value the getSummary call fed into the zip, stored as
                        // is in lastUpdatedAt.
                        val lastUpdatedAt = result.lastUpdated
                        // policyStatusResponse is the response the getSalesPerformance call fed
                        // into the zip, and it drives the nine-status chart below.
                        val managementStatisticData = result.policyStatusResponse
                        val policyInfoConversion = result.policyInfoConversionResponse
                        val siDetail = result.siDetailResponse
                        val spajDetail = result.spajDetailResponse
                        val leadConversion = result.leadConversionResponse
                        val totalOnlineData = result.totalOnlineLeadResponse

                        // Both lists go through the same sortListRegionBranch before the
                        // comparison, because Kotlin list equality compares elements pairwise in
                        // order.
                        val normalizedSelected = prevState.listSelectedRegionBranch?.let { MonitoringUtil.sortListRegionBranch(it) }
                        val normalizedAll = prevState.listAllRegionBranch?.let { MonitoringUtil.sortListRegionBranch(it) }
                        // A null selection counts as all selected. A non-null selection against a
                        // null full list does not, because null never equals a list. Example: a
                        // selection that equals the full list after sorting gives true.
                        val isAllBranchSelected = normalizedSelected == null || (normalizedSelected == normalizedAll)
                        // The management layout for lead conversion applies only when the agent is
                        // management and no subset of branches is chosen. A management agent who
                        // narrows the branches sees the non-management layout.
                        val isManagement = result.isManagement && isAllBranchSelected

                        // Calculate Lead Conversion Data
                        val takenLead = leadConversion.takenLead
                        val convertedLead = leadConversion.convertedLead
                        val rejectedLead = leadConversion.rejectedLead
                        val availableLead = totalOnlineData.availableLead
                        // The converted total exists only when all three counts are present, and a
                        // single null makes it null, which also makes totalLead null. Example:
                        // taken 5, converted 3 and rejected 2 give 10, and with 10 available
                        // totalLead is 20.
                        val totalLeadConverted = if (takenLead != null && convertedLead != null && rejectedLead != null)
                            takenLead + convertedLead + rejectedLead else null
                        // totalLead adds the available leads on top of the converted total and is
                        // null unless both are present.
                        val totalLead = if (availableLead != null && totalLeadConverted != null)
                            totalLeadConverted + availableLead else null

                        // calculating percentages. If this fails, result will be null, and percent will be null, and we swap into 0% instead.
                        val availablePercent = MonitoringUtil.calculatePercentage(availableLead?.toFloat(), totalLead?.toFloat()) ?: 0f
                        val totalPercent = MonitoringUtil.calculatePercentage(totalLeadConverted?.toFloat(), totalLead?.toFloat()) ?: 0f
                        // From here the denominator is totalLeadConverted: taken, converted and
                        // rejected are shares of the converted total, while the two lines above
                        // are shares of totalLead. With the numbers above, takenPercent comes from
                        // calculatePercentage(5, 10) and availablePercent from
                        // calculatePercentage(10, 20).
                        val takenPercent = MonitoringUtil.calculatePercentage(takenLead?.toFloat(), totalLeadConverted?.toFloat()) ?: 0f
                        val convertedPercent = MonitoringUtil.calculatePercentage(convertedLead?.toFloat(), totalLeadConverted?.toFloat()) ?: 0f
                        val rejectedPercent = MonitoringUtil.calculatePercentage(rejectedLead?.toFloat(), totalLeadConverted?.toFloat()) ?: 0f

                        // Create SalesMonitoringOnlineLeadConversionUIData
                        // depending on isManagement
                        val onlineLeadConversionUIData = SalesMonitoringOnlineLeadConversionUIData(
                            headerNumber = if (isManagement) totalLead else totalLeadConverted,
                            headerTitle = resourceUsecase.getString(
                                if (isManagement) 2132019072 else 2132019073
                            ),
                            listColumnItem = if (isManagement) {
                                // Only the management layout gets these two columns: available
                                // leads with their share of totalLead, and the converted total
                                // with its share. Each percentage goes through
                                // NumberUtil.formatDecimal with 1 and gets "%" appended. In this
                                // layout the header number is totalLead instead of
                                // totalLeadConverted.
                                listOf(
                                    SalesMonitoringOnlineLeadConversionUIData.ColumnItem(
                                        title = resourceUsecase.getFormattedString(
                                            2132017368,
                                            "${NumberUtil.formatDecimal(availablePercent.toDouble(), 1)}%"
                                        ),
                                        number = availableLead
                                    ),
                                    SalesMonitoringOnlineLeadConversionUIData.ColumnItem(
                                        title = resourceUsecase.getFormattedString(
                                            2132017979,
                                            "${NumberUtil.formatDecimal(totalPercent.toDouble(), 1)}%"
                                        ),
                                        number = totalLeadConverted
                                    )
                                )
                            } else null,
                            listRawBarItem = listOf(
                                SalesMonitoringOnlineLeadConversionUIData.RawBarItem(
                                    circleColor = SequisProColor.Blue,
                                    labelColor = SequisProColor.LightBlue,
                                    name = resourceUsecase.getString(2132019035),
                                    number = takenLead,
                                    percentage = takenPercent
                                ),
                                SalesMonitoringOnlineLeadConversionUIData.RawBarItem(
                                    circleColor = SequisProColor.Green,
                                    labelColor = SequisProColor.LightGreen,
                                    name = resourceUsecase.getString(2132017634),
                                    number = convertedLead,
                                    percentage = convertedPercent
                                ),
                                SalesMonitoringOnlineLeadConversionUIData.RawBarItem(
                                    circleColor = SequisProColor.Red,
                                    labelColor = SequisProColor.LightRed,
                                    name = resourceUsecase.getString(2132018752),
                                    number = rejectedLead,
                                    percentage = rejectedPercent
                                )
                            )
                        )

                        // Create MonitoringListFunnelUIData
                        val createdSi = policyInfoConversion.createdSi ?: 0
                        // Each funnel step after the first is a share of createdSi, not of the
                        // step before it, and the first step has no percentage. createdSi falls
                        // back to 0 only as the denominator; its own number stays null when
                        // missing. Example: createdSi 40 and paidSpaj 10 give
                        // calculatePercentage(10, 40).
                        val listFunnel = MonitoringListFunnelUIData(
                            title = resourceUsecase.getString(2132018659),
                            hintTitle = resourceUsecase.getString(2132018621),
                            hintSubtitle = resourceUsecase.getString(2132018839),
                            listMonitoringFunnelUIData = listOf(
                                MonitoringFunnelUIData(
                                    drawableId = 2131231213,
                                    title = resourceUsecase.getString(2132018837),
                                    number = policyInfoConversion.createdSi,
                                    percentage = null
                                ),
                                MonitoringFunnelUIData(
                                    drawableId = 2131231214,
                                    title = resourceUsecase.getString(2132018958),
                                    number = policyInfoConversion.createdSpaj,
                                    percentage = MonitoringUtil.calculatePercentage(policyInfoConversion.createdSpaj?.toFloat(), createdSi.toFloat())
                                ),
                                MonitoringFunnelUIData(
                                    drawableId = 2131231215,
                                    title = resourceUsecase.getString(2132018961),
                                    number = policyInfoConversion.submittedSpaj,
                                    percentage = MonitoringUtil.calculatePercentage(policyInfoConversion.submittedSpaj?.toFloat(), createdSi.toFloat())
                                ),
                                MonitoringFunnelUIData(
                                    drawableId = 2131231216,
                                    title = resourceUsecase.getString(2132018677),
                                    number = policyInfoConversion.paidSpaj,
                                    percentage = MonitoringUtil.calculatePercentage(policyInfoConversion.paidSpaj?.toFloat(), createdSi.toFloat())
                                ),
                                MonitoringFunnelUIData(
                                    drawableId = 2131231217,
                                    title = resourceUsecase.getString(2132018658),
                                    number = policyInfoConversion.inforceSpaj,
                                    percentage = MonitoringUtil.calculatePercentage(policyInfoConversion.inforceSpaj?.toFloat(), createdSi.toFloat())
                                )
                            )
                        )

                        // Create MonitoringListPieChartUIData
                        val draftSalesIllustration = (siDetail.draftSalesIllustration ?: 0)
                        val submittedSalesIllustration = (siDetail.submittedSalesIllustration ?: 0)
                        val inprogressSalesIllustration = (siDetail.inprogressSalesIllustration ?: 0)
                        // Null counts add 0 to siTotal, while each item still shows its own raw,
                        // possibly null, number. Example: draft 2, submitted null and in-progress
                        // 3 give siTotal 5, and the submitted item's percentage is
                        // calculatePercentage(null, 5). Unlike the lead and policy-status
                        // sections, a null percentage here is passed on as is.
                        val siTotal = draftSalesIllustration + submittedSalesIllustration + inprogressSalesIllustration.toInt()
                        val salesIllustratioData = MonitoringListPieChartUIData(
                            title = resourceUsecase.getString(2132018835),
                            listMonitoringPieChartUIData = listOf(
                                MonitoringPieChartUIData(
                                    title = resourceUsecase.getString(2132018836),
                                    listItem = listOf(
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Blue,
                                            labelColor = SequisProColor.LightBlue,
                                            name = resourceUsecase.getString(2132017724),
                                            number = siDetail.draftSalesIllustration,
                                            percentage = MonitoringUtil.calculatePercentage(siDetail.draftSalesIllustration?.toFloat(),
                                                siTotal.toFloat())
                                        ),
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Green,
                                            labelColor = SequisProColor.LightGreen,
                                            name = resourceUsecase.getString(2132019017),
                                            number = siDetail.submittedSalesIllustration,
                                            percentage = MonitoringUtil.calculatePercentage(siDetail.submittedSalesIllustration?.toFloat(),
                                                siTotal.toFloat())
                                        ),
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Orange,
                                            labelColor = SequisProColor.LightOrange,
                                            name = resourceUsecase.getString(2132018027),
                                            number = siDetail.inprogressSalesIllustration,
                                            percentage = MonitoringUtil.calculatePercentage(siDetail.inprogressSalesIllustration?.toFloat(),
                                                siTotal.toFloat())
                                        )
                                    )
                                )
                            )
                        )

                        // The SPAJ completion pie totals draft, completed and failed, counting
                        // nulls as 0, and each of its three items is a share of that total only.
                        val failedSpaj = (spajDetail.failedSpaj ?: 0)
                        val completedSpaj = (spajDetail.completedSpaj ?: 0)
                        val draftSpaj = (spajDetail.draftSpaj ?: 0)
                        val spajTotal = failedSpaj + completedSpaj + draftSpaj

                        val paidPayment = (spajDetail.paidPayment ?: 0)
                        val partiallyPayment = (spajDetail.partiallyPayment ?: 0)
                        val unpaidPayment = (spajDetail.unpaidPayment ?: 0)
                        // Payment shares use their own total, separate from spajTotal, so each of
                        // the two pies sums over its own three items. Example: paid 6, partially 2
                        // and unpaid null give paymentTotal 8 and a paid share of
                        // calculatePercentage(6, 8).
                        val paymentTotal = unpaidPayment + partiallyPayment + paidPayment

                        // Create next set of MonitoringListPieChartUIData
                        val spajCompletionData = MonitoringListPieChartUIData(
                            title = resourceUsecase.getString(2132018959),
                            listMonitoringPieChartUIData = listOf(
                                MonitoringPieChartUIData(
                                    title = resourceUsecase.getString(2132018960),
                                    listItem = listOf(
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Blue,
                                            labelColor = SequisProColor.LightBlue,
                                            name = resourceUsecase.getString(2132017828),
                                            number = spajDetail.draftSpaj,
                                            percentage = MonitoringUtil.calculatePercentage(spajDetail.draftSpaj?.toFloat(), spajTotal.toFloat())
                                        ),
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Green,
                                            labelColor = SequisProColor.LightGreen,
                                            name = resourceUsecase.getString(2132017831),
                                            number = spajDetail.completedSpaj,
                                            percentage = MonitoringUtil.calculatePercentage(spajDetail.completedSpaj?.toFloat(), spajTotal.toFloat())
                                        ),
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Red,
                                            labelColor = SequisProColor.LightRed,
                                            name = resourceUsecase.getString(2132017829),
                                            number = spajDetail.failedSpaj,
                                            percentage = MonitoringUtil.calculatePercentage(spajDetail.failedSpaj?.toFloat(), spajTotal.toFloat())
                                        )
                                    )
                                ),
                                MonitoringPieChartUIData(
                                    title = resourceUsecase.getString(2132018613),
                                    listItem = listOf(
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Green,
                                            labelColor = SequisProColor.LightGreen,
                                            name = resourceUsecase.getString(2132018552),
                                            number = spajDetail.paidPayment,
                                            percentage = MonitoringUtil.calculatePercentage(spajDetail.paidPayment?.toFloat(), paymentTotal.toFloat())
                                        ),
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Orange,
                                            labelColor = SequisProColor.LightOrange,
                                            name = resourceUsecase.getString(2132018554),
                                            number = spajDetail.partiallyPayment,
                                            percentage = MonitoringUtil.calculatePercentage(spajDetail.partiallyPayment?.toFloat(), paymentTotal.toFloat())
                                        ),
                                        MonitoringPieChartUIData.Item(
                                            circleColor = SequisProColor.Red,
                                            labelColor = SequisProColor.LightRed,
                                            name = resourceUsecase.getString(2132019095),
                                            number = spajDetail.unpaidPayment,
                                            percentage = MonitoringUtil.calculatePercentage(spajDetail.unpaidPayment?.toFloat(), paymentTotal.toFloat())
                                        )
                                    )
                                )
                            )
                        )

                        // managementStatisticData
                        val inforce = managementStatisticData.inforce
                        val accepted = managementStatisticData.accepted
                        val conditionallyAccepted = managementStatisticData.conditionallyAccepted
                        val declined = managementStatisticData.declined
                        val postpone = managementStatisticData.postpone
                        val withdrawn = managementStatisticData.withdrawn
                        val terminated = managementStatisticData.terminated
                        val lapsed = managementStatisticData.lapsed
                        val other = managementStatisticData.other

                        // All nine status counts are summed with null as 0, so a missing status
                        // adds nothing to the pie total. Each item below still shows its raw
                        // number, and any null percentage falls back to 0f.
                        val policyTotal =
                            listOf(inforce, accepted, conditionallyAccepted, declined, postpone, withdrawn, terminated, lapsed, other)
                                .sumOf { it ?: 0 }

                        // The nine items follow the order of the summed list. Each status has a
                        // fixed colour pair, some from the theme and some given as literal red,
                        // green, blue and alpha values.
                        val managementStatistic = MonitoringPieChartVerticalUIData(
                            title = resourceUsecase.getString(2132018660),
                            pieTitle = resourceUsecase.getString(2132019074),
                            listItem = listOf(
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = SequisProColor.Green,
                                    labelColor = SequisProColor.LightGreen,
                                    name = resourceUsecase.getString(2132018022),
                                    number = inforce,
                                    percentage = MonitoringUtil.calculatePercentage(inforce?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = SequisProColor.Blue,
                                    labelColor = SequisProColor.LightBlue,
                                    name = resourceUsecase.getString(2132017183),
                                    number = accepted,
                                    percentage = MonitoringUtil.calculatePercentage(accepted?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = Color(226, 158, 122, 255),
                                    labelColor = SequisProColor.conditionalBackground,
                                    name = resourceUsecase.getString(2132017607),
                                    number = conditionallyAccepted,
                                    percentage = MonitoringUtil.calculatePercentage(conditionallyAccepted?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = SequisProColor.Red,
                                    labelColor = SequisProColor.LightRed,
                                    name = resourceUsecase.getString(2132017674),
                                    number = declined,
                                    percentage = MonitoringUtil.calculatePercentage(declined?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = SequisProColor.postponeMain,
                                    labelColor = SequisProColor.postponeBackground,
                                    name = resourceUsecase.getString(2132018671),
                                    number = postpone,
                                    percentage = MonitoringUtil.calculatePercentage(postpone?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = SequisProColor.withdrawnMain,
                                    labelColor = SequisProColor.withdrawnBackground,
                                    name = resourceUsecase.getString(2132019139),
                                    number = withdrawn,
                                    percentage = MonitoringUtil.calculatePercentage(withdrawn?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = Color(214, 13, 231, 255),
                                    labelColor = Color(249, 216, 252, 255),
                                    name = resourceUsecase.getString(2132019047),
                                    number = terminated,
                                    percentage = MonitoringUtil.calculatePercentage(terminated?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = SequisProColor.lapsedMain,
                                    labelColor = SequisProColor.lapsedBackground,
                                    name = resourceUsecase.getString(2132018089),
                                    number = lapsed,
                                    percentage = MonitoringUtil.calculatePercentage(lapsed?.toFloat(), policyTotal.toFloat()) ?: 0f
                                ),
                                MonitoringPieChartVerticalUIData.Item(
                                    mainColor = SequisProColor.otherMain,
                                    labelColor = SequisProColor.otherBackground,
                                    name = resourceUsecase.getString(2132018544),
                                    number = other,
                                    percentage = MonitoringUtil.calculatePercentage(other?.toFloat(), policyTotal.toFloat()) ?: 0f
                                )
                            )
                        )


                        // The section names in SalesMonitoringIndexData differ from the local
                        // ones: the SI pie goes to rincianSalesIlustrasi, the SPAJ pies to
                        // rincianSPAJ and the status chart to policyStatus.
                        val salesMonitoringIndexData = SalesMonitoringIndexData(
                            salesMonitoringOnlineLeadConversionUIData = onlineLeadConversionUIData,
                            policyInforceConversion = listFunnel,
                            rincianSalesIlustrasi = salesIllustratioData,
                            rincianSPAJ = spajCompletionData,
                            policyStatus = managementStatistic
                        )

                        // The stored isManagement is result.isManagement as loaded, not the local
                        // value narrowed by branch selection. Filters, selection and period stay
                        // as StartReloadIndexData left them.
                        prevState.copy(
                            lastSalesMonitoringIndexResult = result,
                            salesMonitoringIndexData = salesMonitoringIndexData,
                            lastUpdatedAt = lastUpdatedAt,
                            isLoading = false,
                            isManagement = result.isManagement
                        )
                    }
                    else -> {
                        // A result type with no branch above throws here, which ends this listen
                        // stream with an error, so a new result type needs its own branch.
                        throw NoWhenBranchMatchedException()
                    }
                }
                .copy(
                    lastSalesMonitoringIndexResult = result
                )
            }
        ).skip(1L)

    /**
     * The record that Single.zip in ReloadIndexDataMapper builds through LocalDataCombiner. It
     * holds one reload's eight values until LocalDataToResult turns them into a
     * FinishReloadIndexData result.
     */
    data class LocalData(
        val salesMonitoringGetPolicyInfoConversionResponse: SalesMonitoringGetPolicyInfoConversionResponse,
        val salesMonitoringGetSIDetailResponse: SalesMonitoringGetSIDetailResponse,
        val salesMonitoringGetSPAJDetailResponse: SalesMonitoringGetSPAJDetailResponse,
        val salesMonitoringGetLeadConversionResponse: SalesMonitoringGetLeadConversionResponse,
        val salesMonitoringGetTotalOnlineLeadResponse: SalesMonitoringGetTotalOnlineLeadResponse,
        val isManagement: Boolean,
        val lastUpdated: DateTime,
        val salesMonitoringGetPolicyStatusResponse: SalesMonitoringGetPolicyStatusResponse
    )
}
