/*
 * Turns intents dispatched by the screen into a stream of states for the e-recruitment monitoring
 * index. Intents go into a relay and pass through a composer that turns them into results. A scan
 * reducer then folds each result into a copy of the previous state. Results come from the small
 * mapper and function objects nearby, which call the use case on the IO scheduler. The filter
 * chips are rebuilt by comparing each selection with the defaults that FinishInit records, so
 * FinishInit should be reduced before any reload result.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecase
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.MonitoringFunnelUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringListFunnelUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringListPieChartUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartUIData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import org.joda.time.DateTime

/**
 * Keeps its dependencies and composers public because ReloadIndexDataFunction and
 * ReloadRegionBranchFunction read the use case, networkScheduler and errorComposer directly from
 * the view model instance.
 */
class ErecruitmentMonitoringIndexViewModelImpl(
    val erecruitmentMonitoringUsecase: ErecruitmentMonitoringUsecase,
    val resourceUsecase: ResourceUsecase
) : ErecruitmentMonitoringIndexViewModel {
    /**
     * Both reload functions pass this IO scheduler to subscribeOn, so the use case's network
     * Singles are subscribed off the thread that dispatched the intent.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay does not replay. Intents dispatched while nothing subscribes to listen are
     * dropped, and the relay never terminates, so a failed load cannot end the intent stream.
     */
    val intentRelay: PublishRelay<ErecruitmentMonitoringIndexIntent> = PublishRelay.create()

    /**
     * This is the only composer that listen applies. Its output is cast to
     * ErecruitmentMonitoringIndexResult, so anything it emits must be a result or the cast throws.
     */
    val intentComposer = IndexIntentComposer(this, 2)
    val initComposer = InitErrorComposer(0)
    val reloadRegionBranchComposer = IndexIntentComposer(this, 0)
    val reloadIndexDataComposer = IndexIntentComposer(this, 1)
    /**
     * ReloadIndexDataFunction applies this composer to the mapped index-data stream, after the
     * zipped responses become FinishReloadIndexData and before the StartReloadIndexData item is
     * prepended.
     */
    val errorComposer = InitErrorComposer(1)

    /**
     * Hands the intent to the relay. It has an effect only while a stream built by listen is
     * subscribed.
     */
    override fun dispatch(intent: ErecruitmentMonitoringIndexIntent) = intentRelay.accept(intent)

    /**
     * Each call builds a separate chain with its own seed state, so two subscribers keep
     * independent states and each sees only intents dispatched after it subscribed.
     */
    override fun listen(): Observable<ErecruitmentMonitoringIndexState> {
        // The scan emits its seed ErecruitmentMonitoringIndexState first, and the trailing skip(1)
        // drops it, so the first emission comes from the first result. An ErrorRetry result keeps
        // the filters, selections and any shown data; it only turns loading off and sets
        // showErrorRetry.
        return intentRelay
            .compose(intentComposer).map { it as ErecruitmentMonitoringIndexResult }
            .scan(ErecruitmentMonitoringIndexState()) { state, result ->
                val newState = when (result) {
                    is ErecruitmentMonitoringIndexResult.ErrorRetry ->
                        state.copy(
                            isLoading = false,
                            showErrorRetry = true
                        )
                    // The master parameter and the source filters are read synchronously inside
                    // the reducer, on whichever thread delivers this result. The
                    // (0..12).reversed() range gives offsets 12 down to 0: if now is in March, the
                    // list runs from March of the previous year to this March, 13 entries.
                    ErecruitmentMonitoringIndexResult.FinishInit -> {
                        val now = DateTime.now()
                        val masterParam = erecruitmentMonitoringUsecase.getMasterParam()
                        val listAllSourceBy = erecruitmentMonitoringUsecase.getFilters()
                        // Current month and the 12 months before it, oldest first
                        val listAllPeriod = (0..12)
                            .reversed()
                            .map { i -> now.minusMonths(i) }

                        // The chips are ordered period, view-by, then source-by. The view-by chip
                        // gets null lists because regions and branches are not loaded yet. The
                        // source-by chip compares masterParam with itself, so it starts as
                        // NOT_CHANGED.
                        val listMonitoringFilterUIData = listOf(
                            MonitoringUtil.createMonthPeriodFilter(now, now, resourceUsecase),
                            MonitoringUtil.createViewByFilter(null, null, null, resourceUsecase),
                            buildSourceByFilter(masterParam, masterParam)
                        )

                        // The region and branch lists are reset to null and any index data is
                        // cleared, so reducing FinishInit again discards earlier loads.
                        state.copy(
                            listDefaultRegionBranch = null,
                            listAllRegionBranch = null,
                            listSelectedRegionBranch = null,
                            defaultSourceBy = masterParam,
                            listAllSourceBy = listAllSourceBy,
                            selectedSourceBy = masterParam,
                            defaultPeriod = now,
                            selectedPeriod = now,
                            listAllPeriod = listAllPeriod,
                            listMonitoringFilterUIData = listMonitoringFilterUIData,
                            isLoading = false,
                            monitoringIndexData = null,
                            showErrorRetry = false
                        )
                    }
                    is ErecruitmentMonitoringIndexResult.FinishReloadRegionBranch -> {
                        // The list is null when getSources failed, because RegionBranchErrorMapper
                        // emits FinishReloadRegionBranch with no list. In that case the default,
                        // all and selected lists all become null.
                        val list = result.listRegionBranch
                        // The same list serves as default, full and selected set, so every region
                        // and branch starts selected. Only the VIEW_BY chip is rebuilt; the period
                        // and source-by chips are kept.
                        state.copy(
                            listDefaultRegionBranch = list,
                            listAllRegionBranch = list,
                            listSelectedRegionBranch = list,
                            listMonitoringFilterUIData = state.listMonitoringFilterUIData.map {
                                when (it.type) {
                                    MonitoringFilterType.VIEW_BY -> MonitoringUtil.createViewByFilter(list, list, list, resourceUsecase)
                                    else -> it
                                }
                            }
                        )
                    }
                    is ErecruitmentMonitoringIndexResult.StartReloadIndexData ->
                        state.copy(
                            listSelectedRegionBranch = result.listSelectedRegionBranch,
                            selectedSourceBy = result.selectedSourceBy,
                            selectedPeriod = result.selectedPeriod,
                            listMonitoringFilterUIData = state.listMonitoringFilterUIData.map {
                                // Each chip is rebuilt from the new selection and the defaults
                                // stored by FinishInit, so a chip returns to NOT_CHANGED when its
                                // selection matches the default again. The old index data is
                                // cleared, and isLoading stays true until FinishReloadIndexData or
                                // ErrorRetry arrives.
                                when (it.type) {
                                    MonitoringFilterType.VIEW_BY -> MonitoringUtil.createViewByFilter(result.listSelectedRegionBranch, state.listAllRegionBranch, state.listDefaultRegionBranch, resourceUsecase)
                                    MonitoringFilterType.PERIOD -> MonitoringUtil.createMonthPeriodFilter(state.defaultPeriod, result.selectedPeriod, resourceUsecase)
                                    MonitoringFilterType.SOURCE_BY -> buildSourceByFilter(state.defaultSourceBy, result.selectedSourceBy)
                                    else -> it
                                }
                            },
                            isLoading = true,
                            monitoringIndexData = null,
                            showErrorRetry = false
                        )
                    is ErecruitmentMonitoringIndexResult.FinishReloadIndexData -> {
                        // The conversion funnel is built from the first zipped response. The
                        // journey pie chart comes from the second.
                        val response = result.recruiteeConversionResponse
                        // Funnel percentages are relative to the registration count
                        val totalRecord = response.registrationCount ?: 0

                        // The registration stage is the base of the funnel, so it has no
                        // percentage. With registrationCount 200 and takenCount 50, the taken
                        // stage calls calculatePercentage(50f, 200f). If registrationCount is
                        // null, every stage gets the denominator 0f.
                        val item0 = MonitoringFunnelUIData(
                            drawableId = R.drawable.ic_erecruitment_monitoring_registration,
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_registration),
                            number = response.registrationCount,
                            percentage = null
                        )
                        val item1 = MonitoringFunnelUIData(
                            drawableId = R.drawable.ic_erecruitment_monitoring_taken,
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_taken),
                            number = response.takenCount,
                            percentage = MonitoringUtil.calculatePercentage(response.takenCount?.toFloat(), totalRecord.toFloat())
                        )
                        val item2 = MonitoringFunnelUIData(
                            drawableId = R.drawable.ic_erecruitment_monitoring_converted,
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_converted),
                            number = response.convertedCount,
                            percentage = MonitoringUtil.calculatePercentage(response.convertedCount?.toFloat(), totalRecord.toFloat())
                        )
                        val item3 = MonitoringFunnelUIData(
                            drawableId = R.drawable.ic_erecruitment_monitoring_eflk,
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_eflk),
                            number = response.eflkCreatedCount,
                            percentage = MonitoringUtil.calculatePercentage(response.eflkCreatedCount?.toFloat(), totalRecord.toFloat())
                        )
                        val item4 = MonitoringFunnelUIData(
                            drawableId = R.drawable.ic_erecruitment_monitoring_sent_to_cad,
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_sent_to_cad),
                            number = response.sentToCadCount,
                            percentage = MonitoringUtil.calculatePercentage(response.sentToCadCount?.toFloat(), totalRecord.toFloat())
                        )
                        val item5 = MonitoringFunnelUIData(
                            drawableId = R.drawable.ic_erecruitment_monitoring_npk,
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_npk),
                            number = response.npkCreatedCount,
                            percentage = MonitoringUtil.calculatePercentage(response.npkCreatedCount?.toFloat(), totalRecord.toFloat())
                        )
                        val item6 = MonitoringFunnelUIData(
                            drawableId = R.drawable.ic_erecruitment_monitoring_production,
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_production),
                            number = response.productionCreatedCount,
                            percentage = MonitoringUtil.calculatePercentage(response.productionCreatedCount?.toFloat(), totalRecord.toFloat())
                        )

                        // The order of this list fixes the top-to-bottom order of the funnel
                        // stages.
                        val listMonitoringListFunnelItemUIData = listOf(
                            item0, item1, item2, item3, item4, item5, item6
                        )
                        val monitoringListFunnelUIData = MonitoringListFunnelUIData(
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_recruitee_conversion),
                            hintTitle = resourceUsecase.getString(R.string.erecruitment_monitoring_subtitle_recruitee_conversion),
                            hintSubtitle = resourceUsecase.getString(R.string.erecruitment_monitoring_footer_recruitee_conversion),
                            listMonitoringFunnelUIData = listMonitoringListFunnelItemUIData
                        )

                        val journeyResponse = result.recruitmentJourneyResponse
                        // The journey total stays nullable and is passed as a nullable float,
                        // unlike the funnel base, which falls back to 0.
                        val totalRecord2 = journeyResponse.totalRecord

                        // Each slice is clickable and carries a fixed tag ("referral", "campaign"
                        // or "direct"), so a click can be traced back to its source category.
                        val item00 = MonitoringPieChartUIData.Item(
                            circleColor = SequisProColor.Blue,
                            labelColor = SequisProColor.LightBlue,
                            name = resourceUsecase.getString(R.string.erecruitment_monitoring_title_referral),
                            number = journeyResponse.referralCount,
                            percentage = MonitoringUtil.calculatePercentage(journeyResponse.referralCount?.toFloat(), totalRecord2?.toFloat()),
                            clickable = true,
                            data = "referral"
                        )
                        val item01 = MonitoringPieChartUIData.Item(
                            circleColor = SequisProColor.Orange,
                            labelColor = SequisProColor.LightOrange,
                            name = resourceUsecase.getString(R.string.erecruitment_monitoring_title_campaign),
                            number = journeyResponse.campaignCount,
                            percentage = MonitoringUtil.calculatePercentage(journeyResponse.campaignCount?.toFloat(), totalRecord2?.toFloat()),
                            clickable = true,
                            data = "campaign"
                        )
                        val item02 = MonitoringPieChartUIData.Item(
                            circleColor = SequisProColor.Teal,
                            labelColor = SequisProColor.LightTeal,
                            name = resourceUsecase.getString(R.string.erecruitment_monitoring_title_direct),
                            number = journeyResponse.directCount,
                            percentage = MonitoringUtil.calculatePercentage(journeyResponse.directCount?.toFloat(), totalRecord2?.toFloat()),
                            clickable = true,
                            data = "direct"
                        )
                        val listMonitoringPieChartEntryUIData0 = listOf(
                            item00, item01, item02
                        )
                        // The recruiter journey section holds exactly one pie chart, with three
                        // slices.
                        val item0pie = MonitoringPieChartUIData(
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_pie_chart),
                            listItem = listMonitoringPieChartEntryUIData0
                        )
                        val monitoringListPieChartUIData = MonitoringListPieChartUIData(
                            title = resourceUsecase.getString(R.string.erecruitment_monitoring_title_recruiters_journey),
                            listMonitoringPieChartUIData = listOf(item0pie)
                        )

                        // Only the loading flag and the data change here. The selections and chips
                        // set by StartReloadIndexData are kept, and showErrorRetry was already
                        // cleared by that earlier result.
                        state.copy(
                            isLoading = false,
                            monitoringIndexData = ErecruitmentMonitoringIndexData(
                                xlrtRecruiteeConversion = monitoringListFunnelUIData,
                                recruitmentJourney = monitoringListPieChartUIData
                            )
                        )
                    }
                }
                // Every emitted state records the result that produced it, whichever branch ran
                // above.
                newState.copy(lastIndexResult = result)
            }
            .skip(1)
    }

    /**
     * Marks the chip CHANGED when the selected parameter is not equal to the default. A null
     * default with any selection counts as changed, and a selection equal to the default gives
     * NOT_CHANGED. The label is formatted with the selected parameter's localeName, and the chip
     * is always closeable.
     */
    fun buildSourceByFilter(
        defaultSourceBy: MasterParam?,
        selectedSourceBy: MasterParam
    ): MonitoringFilterUIData {
        val isChanged = defaultSourceBy != selectedSourceBy
        return MonitoringFilterUIData(
            type = MonitoringFilterType.SOURCE_BY,
            label = resourceUsecase.getFormattedString(R.string.erecruitment_monitoring_source_by, selectedSourceBy.localeName),
            state = if (isChanged) MonitoringFilterUIData.State.CHANGED else MonitoringFilterUIData.State.NOT_CHANGED,
            closeable = true
        )
    }
}
