/*
 * Keeps the index screen's state as a fold over user intents. dispatch pushes intents into a
 * relay, listen sends them through IntentTransformer, which splits them by kind and turns each
 * into results, and scan folds every result into a new FourBoxPlusIndexState. A loading flow emits
 * a Start result first, so the state shows loading with cleared data, and then a Finish or Error
 * result. The composers, use cases and scheduler are public fields because IntentTransformer
 * reaches them through this instance.
 */
package com.welvotix.sequispro.android.fourboxplus.index

import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import com.jakewharton.rxrelay3.PublishRelay

class FourBoxPlusIndexViewModelImpl(
    val fourBoxPlusUsecase: FourBoxPlusUsecase,
    val resourceUsecase: ResourceUsecase,
    val agentUsecase: AgentUsecase
) : FourBoxPlusIndexViewModel {

    /**
     * Passed to subscribeOn for each request in IntentTransformer, so the use case calls are
     * subscribed on the RxJava I/O pool rather than on the dispatching thread.
     */
    val scheduler: Scheduler = Schedulers.io()

    /**
     * Sink for dispatch: as a PublishRelay it keeps no history, so intents dispatched before
     * listen is subscribed are dropped, and it never carries an error that would end the chain.
     */
    val intentRelay = PublishRelay.create<FourBoxPlusIndexIntent>()

    // Routes every intent type to its own composer.
    val intentTransformer: IntentTransformer = IntentTransformer(this, 2)

    // Init intent -> FinishInit.
    val initComposer: InitOrErrorTransformer = InitOrErrorTransformer(0)

    // OnPeriodChange intent.
    val onPeriodChangeComposer: IntentTransformer = IntentTransformer(
        this,
        0
    )

    // OnRegionBranchChange intent.
    val onRegionBranchChangeComposer: IntentTransformer = IntentTransformer(
        this,
        1
    )

    // Turns a failed load into an Error result.
    val errorComposer: InitOrErrorTransformer =
        InitOrErrorTransformer(1)

    override fun dispatch(intent: FourBoxPlusIndexIntent) = intentRelay.accept(intent)

    /**
     * Each subscriber starts from a default FourBoxPlusIndexState and gets its own request chain;
     * skip(1) drops the seed that scan emits first, so the first state seen is the one built from
     * the first result.
     */
    override fun listen(): Observable<FourBoxPlusIndexState> = intentRelay
        .compose(intentTransformer)
        .scan(FourBoxPlusIndexState()) { previousState, fourBoxPlusIndexResult ->
            val state = when (fourBoxPlusIndexResult) {
                is FourBoxPlusIndexResult.Error -> {
                    // Filters, periods and region/branch lists stay as they were; only dataState
                    // moves to the retry state and loading stops.
                    previousState.copy(
                        dataState = FourBoxPlusIndexDataState.ErrorRetry,
                        isLoading = false
                    )
                }
                is FourBoxPlusIndexResult.FinishInit -> {
                    // The same instant is passed as both the default and the selected period, so
                    // the period filter and both period fields start on the current month.
                    val nowPeriod = DateTime.now()

                    // Monitoring filter (PERIOD, VIEW_BY).
                    val fourBoxPlusMDTFilterUIDataList =
                        listOf(
                            MonitoringUtil.createMonthPeriodFilter(
                                nowPeriod,
                                nowPeriod,
                                resourceUsecase
                            ),
                            MonitoringUtil.createViewByFilter(
                                null,
                                null,
                                null,
                                resourceUsecase
                            )
                        )

                    // Current month and the 12 months before it, oldest first.
                    val listMonitoringPeriod: MutableList<DateTime> = mutableListOf()

                    // Gives thirteen entries: i = 12 adds the month twelve before now and i = 0
                    // adds now itself, so a current month M yields M-12, M-11, ... M.
                    for (i in 12 downTo 0) {
                        listMonitoringPeriod.add(nowPeriod.minusMonths(i))
                    }

                    // Init resets the region/branch lists, data and update time, so any earlier
                    // selection is cleared along with the data.
                    previousState.copy(
                        listDefaultRegionBranch = null,
                        listAllRegionBranch = null,
                        listSelectedRegionBranch = null,
                        defaultPeriod = nowPeriod,
                        selectedPeriod = nowPeriod,
                        listAllPeriod = listMonitoringPeriod,
                        listMonitoringFilterUIData = fourBoxPlusMDTFilterUIDataList,
                        dataState = null,
                        lastUpdatedAt = null,
                        isLoading = false
                    )
                }
                is FourBoxPlusIndexResult.StartOnPeriodChange -> {
                    // PERIOD is rebuilt from the kept default period and the newly selected one;
                    // VIEW_BY is reset with no lists, because the region/branch lists for the new
                    // period arrive only with FinishOnPeriodChange.
                    val updateFilter = previousState.listMonitoringFilterUIData.map {
                        when (it.type) {
                            MonitoringFilterType.PERIOD -> MonitoringUtil.createMonthPeriodFilter(
                                previousState.defaultPeriod,
                                fourBoxPlusIndexResult.selectedPeriod,
                                resourceUsecase
                            )
                            MonitoringFilterType.VIEW_BY -> MonitoringUtil.createViewByFilter(
                                null,
                                null,
                                null,
                                resourceUsecase
                            )
                            else -> it
                        }
                    }

                    // isLoading turns true and data is cleared here, so the screen shows loading
                    // until the matching Finish or Error result arrives.
                    previousState.copy(
                        listDefaultRegionBranch = null,
                        listAllRegionBranch = null,
                        listSelectedRegionBranch = null,
                        selectedPeriod = fourBoxPlusIndexResult.selectedPeriod,
                        listMonitoringFilterUIData = updateFilter,
                        dataState = null,
                        lastUpdatedAt = null,
                        isLoading = true
                    )
                }
                is FourBoxPlusIndexResult.FinishOnPeriodChange -> {
                    // The period filter was already set by StartOnPeriodChange; only VIEW_BY is
                    // rebuilt, with the fetched region list passed as selected, all and default.
                    val updateFilter = previousState.listMonitoringFilterUIData.map {
                        when (it.type) {
                            MonitoringFilterType.PERIOD -> {
                                it
                            }
                            MonitoringFilterType.VIEW_BY -> {
                                MonitoringUtil.createViewByFilter(
                                    fourBoxPlusIndexResult.listRegionBranch,
                                    fourBoxPlusIndexResult.listRegionBranch,
                                    fourBoxPlusIndexResult.listRegionBranch,
                                    resourceUsecase
                                )
                            }
                            else -> it
                        }
                    }

                    // After a period change the fetched list becomes default, all and selected, so
                    // every region/branch counts as selected; ShowData's flag is true only when
                    // the agent's groupId equals the string "2".
                    previousState.copy(
                        listDefaultRegionBranch = fourBoxPlusIndexResult.listRegionBranch,
                        listAllRegionBranch = fourBoxPlusIndexResult.listRegionBranch,
                        listSelectedRegionBranch = fourBoxPlusIndexResult.listRegionBranch,
                        listMonitoringFilterUIData = updateFilter,
                        dataState = FourBoxPlusIndexDataState.ShowData(
                            fourBoxPlusIndexResult.listFourBoxPlusGetIndexResponse,
                            fourBoxPlusIndexResult.agent.groupId == "2"
                        ),
                        lastUpdatedAt = fourBoxPlusIndexResult.lastUpdated,
                        isLoading = false
                    )
                }
                is FourBoxPlusIndexResult.StartOnRegionBranchChange -> {
                    // Update filter.
                    val updateFilter = previousState.listMonitoringFilterUIData.map {
                        // Only the selection changes: the all and default lists come from the
                        // previous state, where FinishOnPeriodChange filled them.
                        when (it.type) {
                            MonitoringFilterType.PERIOD -> {
                                it
                            }
                            MonitoringFilterType.VIEW_BY -> {
                                MonitoringUtil.createViewByFilter(
                                    fourBoxPlusIndexResult.listSelectedRegionBranch,
                                    previousState.listAllRegionBranch,
                                    previousState.listDefaultRegionBranch,
                                    resourceUsecase
                                )
                            }
                            else -> it
                        }
                    }

                    // The period and the all and default region/branch lists are kept, while data
                    // is cleared for the reload.
                    previousState.copy(
                        listSelectedRegionBranch = fourBoxPlusIndexResult.listSelectedRegionBranch,
                        listMonitoringFilterUIData = updateFilter,
                        dataState = null,
                        lastUpdatedAt = null,
                        isLoading = true
                    )
                }
                is FourBoxPlusIndexResult.FinishOnRegionBranchChange -> {
                    // Filters and selection were already written by the Start result, so only
                    // data, update time and loading change here.
                    previousState.copy(
                        dataState = FourBoxPlusIndexDataState.ShowData(
                            fourBoxPlusIndexResult.listFourBoxPlusGetIndexResponse,
                            fourBoxPlusIndexResult.agent.groupId == "2"
                        ),
                        lastUpdatedAt = fourBoxPlusIndexResult.lastUpdated,
                        isLoading = false
                    )
                }
            }.copy(
                lastFourBoxPlusIndexResult = fourBoxPlusIndexResult
            )

            // Every state records the result that produced it in lastFourBoxPlusIndexResult,
            // through the copy applied just above.
            return@scan state!!
        }
        .skip(1)
}
