/*
 * Turns user intents into a stream of MonitoringState: handleIntent pushes intents into a relay,
 * the relay is split by type into processors that call the use case or compute date ranges, and
 * their results are merged and folded into successive states. The request processors emit a
 * loading result first and map failures to result values, so one failed request does not end the
 * shared stream. Intents sent before getMonitoringData is subscribed are dropped.
 */
package com.welvotix.sequispro.android.aep.monitoring

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.aep.monitoring.useCase.MonitoringUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class MonitoringViewModelImpl constructor(
    internal val useCase: MonitoringUseCase,
    private val scheduler: Scheduler
) : MonitoringViewModel() {
    /**
     * The relay never terminates and keeps no history, so only intents accepted while subscribed
     * are processed.
     */
    private val intents: PublishRelay<MonitoringIntent> = PublishRelay.create()

    // Routes each intent type to its processor and merges all results into one stream.
    private val toResult = ObservableTransformer<MonitoringIntent, MonitoringResult> {
        // publish subscribes upstream once and lets every ofType branch share it; one
        // InitMonitoring intent reaches two branches and starts both the monitoring and
        // productivity requests.
        it.publish { shared ->
            Observable.merge(
                listOf(
                    shared.ofType(MonitoringIntent.init::class.java).compose(initProcessor),
                    shared.ofType(MonitoringIntent.UpdateSelectedBranch::class.java)
                        .map { intent -> MonitoringResult.UpdateSelectedBranch(intent.id) },
                    shared.ofType(MonitoringIntent.initDateRange::class.java)
                        .compose(initDateRangeProcessor),
                    shared.ofType(MonitoringIntent.InitMonitoring::class.java)
                        .compose(initMonitoringProcessing),
                    shared.ofType(MonitoringIntent.InitMonitoring::class.java)
                        .compose(initMonitoringProductivityProcessing)
                )
            )
        }
    }

    /**
     * A failure becomes ErrorIndikator rather than ending the merged stream, and LoadingIndikator
     * shows while the request runs.
     */
    private val initMonitoringProductivityProcessing =
        ObservableTransformer<MonitoringIntent.InitMonitoring, MonitoringResult> {
            // switchMap drops the earlier request when a new intent arrives, so only the response
            // for the latest selection sets productivityData.
            it.switchMap { intent ->
                useCase.getProductivityMonitoring(intent.branchCode, intent.start, intent.end)
                    .toObservable()
                    .map { MonitoringResult.UpdateProductivity(ChartingData.ChartNormalProductivity(it)) }
                    .startWithItem(MonitoringResult.UpdateProductivity(ChartingData.LoadingIndikator))
                    .onErrorReturn { MonitoringResult.UpdateProductivity(ChartingData.ErrorIndikator) }
                    .subscribeOn(scheduler)
            }
        }

    private val initMonitoringProcessing =
        ObservableTransformer<MonitoringIntent.InitMonitoring, MonitoringResult> {
            // Emits Loading, then ChartNormal or Error; a newer intent cancels the older request
            // so a slow stale response cannot overwrite the chart.
            it.switchMap { intent ->
                useCase.getMonitoring(intent.branchCode, intent.start, intent.end)
                    .toObservable()
                    .map { MonitoringResult.UpdatedataMonitoring(ChartingData.ChartNormal(it)) }
                    .startWithItem(MonitoringResult.UpdatedataMonitoring(ChartingData.Loading))
                    .onErrorReturn { MonitoringResult.UpdatedataMonitoring(ChartingData.Error) }
                    .subscribeOn(scheduler)
            }
        }

    private val initDateRangeProcessor =
        ObservableTransformer<MonitoringIntent.initDateRange, MonitoringResult> {
            // flatMap keeps every date-range computation, so rapid repeated intents each emit a
            // result, in completion order rather than request order.
            it.flatMap { data ->
                Observable.fromCallable(DateRangeCallable(1, this, data))
                    .subscribeOn(scheduler)
            }
        }

    private val initProcessor = ObservableTransformer<MonitoringIntent.init, MonitoringResult> {
        // Every init intent starts a new summary request; flatMap runs overlapping requests side
        // by side, and errorComposable turns a failure into UpdateError so the merged stream
        // survives.
        it.flatMap {
            useCase.getMonitoringSummary().toObservable()
                .map<MonitoringResult> { MonitoringResult.UpdateListBranch(it) }
                .startWithItem(MonitoringResult.UpdateLoading())
                .compose(errorComposable)
                .subscribeOn(scheduler)
        }
    }

    /**
     * Declared after initProcessor, yet read only when its lambda runs, after construction sets
     * this field.
     */
    private val errorComposable = ErrorTransformer()

    /**
     * Each call builds its own pipeline and requests. For example, one InitMonitoring intent moves
     * monitoringData to Loading and productivityData to LoadingIndikator, then each chart updates
     * as its response arrives.
     */
    override fun getMonitoringData(): Observable<MonitoringState> {
        return intents.compose(toResult)
            .scan(MonitoringState()) { previous, result ->
                when (result) {
                    is MonitoringResult.UpdateSelectedBranch -> previous.copy(
                        selectedBranch = result.id
                    )
                    is MonitoringResult.UpdateListBranch -> previous.copy(
                        isLoading = false,
                        error = "",
                        listBranch = result.list
                    )
                    is MonitoringResult.UpdateLoading -> previous.copy(
                        isLoading = true
                    )
                    is MonitoringResult.UpdateError -> previous.copy(
                        isLoading = false,
                        error = result.error
                    )
                    is MonitoringResult.UpdatedataMonitoring -> previous.copy(
                        monitoringData = result.monitoringState
                    )
                    is MonitoringResult.UpdateProductivity -> previous.copy(
                        productivityData = result.productivityState
                    )
                    is MonitoringResult.UpdateRange -> previous.copy(
                        monthStart = result.monthStart,
                        monthEnd = result.monthEnd,
                        yearStart = result.yearStart,
                        yearEnd = result.yearEnd,
                        currentRemoteConfig = result.remoteConfigValue
                    )
                }
            }
            // Drops the seed state so only reduced states are emitted.
            .skip(1)
    }

    /**
     * Delivers the intent synchronously on the caller's thread; use case work then moves to the
     * injected scheduler through subscribeOn.
     */
    override fun handleIntent(intent: MonitoringIntent) {
        intents.accept(intent)
    }

}
