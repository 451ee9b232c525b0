/*
 * Turns event-detail screen intents into a stream of screen states. Intents pushed into
 * intentRelay are shared once through toResult, split by subtype and each sent to its own
 * processor, which calls the use case or agent gateway and emits result objects. listen folds
 * those results into EventDetailState with scan, so the UI only observes state. Processors that
 * show a green banner or a red message emit the value and then, 1500 ms later on the injected
 * scheduler, a follow-up that hides it, so the scheduler also drives these timers (a test
 * scheduler can advance them).
 */
package com.welvotix.sequispro.android.aep.eventDetail

import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.aep.eventDetail.usecase.GetEventDetailUseCase
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Each processor emits UpdateLoading before its use-case result, and each catches its own errors
 * inside the per-intent inner stream, so a failed request becomes a result and the shared intent
 * stream keeps running.
 */
class EventDetailVIewModelImpl(
    private val useCase: GetEventDetailUseCase,
    private val agentGateway: AgentGateway,
    val scheduler: Scheduler
) : ViewModel(), EventDetailViewModel {

    /**
     * Entry point for intents; nothing is processed until listen() is subscribed, and intents
     * pushed before that are dropped because a PublishRelay does not replay.
     */
    val intentRelay = PublishRelay.create<EventDetailIntent>()

    /**
     * publish gives the six ofType branches in eventToResult one shared subscription to the intent
     * stream, so each intent is dispatched once and reaches exactly the branch matching its
     * subtype.
     */
    private val toResult =
        ObservableTransformer<EventDetailIntent, EventDetailResult> { t ->
            t.publish { publisher -> publisher.eventToResult() }
        }

    /**
     * Also reused nowhere else; fromNotifToResult feeds its built init intent into initProcessor,
     * not into this one.
     */
    private val fromNotifProcessor =
        ObservableTransformer<EventDetailIntent.InitFromNotif, EventDetailResult> { t ->
            t.fromNotifToResult()
        }

    private val deleteProcessor =
        ObservableTransformer<EventDetailIntent.Delete, EventDetailResult> { t ->
            t.deleteToResult()
        }

    private val warningProcessor =
        ObservableTransformer<EventDetailIntent.ShowWarningRed, EventDetailResult> { t ->
            t.warningToResult()
        }

    private val attentProcessor =
        ObservableTransformer<EventDetailIntent.Attend, EventDetailResult> { t ->
            t.attendedToResult()
        }

    private val attentV2Processor =
        ObservableTransformer<EventDetailIntent.AttendV2, EventDetailResult> { t ->
            t.attendedV2ToResult()
        }

    private val initProcessor =
        ObservableTransformer<EventDetailIntent.init, EventDetailResult> { t ->
            t.initToResult()
        }

    /**
     * Each subscription builds its own scan, so two observers hold separate state copies.
     * UpdateLoading sets loading and clears error, and UpdateErrorRed sets errorRed without
     * touching eventDetail. A failed init leaves the previous detail, agent code and attendance
     * values in place and only shows error. Example: loading, then InitResult gives loading=false
     * with detail filled. Attend success then gives UpdateLoading, status, banner true, and banner
     * false 1500 ms later.
     */
    override fun listen(): Observable<EventDetailState> {
        // Every result except UpdateError clears error. UpdateError sets error and clears
        // loading.
        return intentRelay
            .compose(toResult)
            .scan(EventDetailState(false, "", emptyList(), null, "", "", "", false, "", false)) { preState, result ->
                when (result) {
                    is EventDetailResult.InitResult ->
                        preState.copy(
                            loading = false,
                            error = "",
                            eventDetail = result.eventDetail,
                            listTypeEvent = result.listEventType as List<com.welvotix.sequispro.android.aep.api.EventTypeResponse>,
                            agentCode = result.agentCode,
                            statusAttended = result.statusAtended,
                            attendanceType = result.attendanceType
                        )
                    is EventDetailResult.UpdateError -> preState.copy(loading = false, error = result.error)
                    is EventDetailResult.UpdateLoading ->
                        preState.copy(loading = true, error = "")
                    is EventDetailResult.UpdateAttendedStatus ->
                        preState.copy(
                            loading = false,
                            error = "",
                            statusAttended = result.status,
                            attendanceType = result.attendanceType
                        )
                    is EventDetailResult.UpdateBannerGreen ->
                        preState.copy(loading = false, error = "", showAbsenBerhasil = result.visible)
                    is EventDetailResult.UpdateErrorRed ->
                        preState.copy(loading = false, error = "", errorRed = result.msg)
                    is EventDetailResult.UpdateFinish ->
                        preState.copy(
                            loading = false,
                            error = "",
                            errorRed = "",
                            finish = result.finish
                        )
                }
            }
            // the seed state itself is not emitted
            .skip(1)
    }

    /**
     * A new intent subtype must be added here and to the reducer in listen, or its intents are
     * silently filtered out.
     */
    private fun Observable<EventDetailIntent>.eventToResult(): Observable<EventDetailResult> {
        return Observable.merge(
            listOf(
                ofType(EventDetailIntent.init::class.java)
                    .compose(initProcessor),
                ofType(EventDetailIntent.Attend::class.java)
                    .compose(attentProcessor),
                ofType(EventDetailIntent.ShowWarningRed::class.java)
                    .compose(warningProcessor),
                ofType(EventDetailIntent.Delete::class.java)
                    .compose(deleteProcessor),
                ofType(EventDetailIntent.InitFromNotif::class.java)
                    .compose(fromNotifProcessor),
                ofType(EventDetailIntent.AttendV2::class.java)
                    .compose(attentV2Processor)
            )
        )
    }

    /**
     * flatMap runs concurrently for every notification intent, so a later one does not cancel an
     * earlier one. Even though initProcessor uses switchMap, each notification gets its own inner
     * chain. A failure to load the agent does not surface as an error; the event is still loaded
     * with the agent code of a default Agent().
     */
    private fun Observable<EventDetailIntent.InitFromNotif>.fromNotifToResult(): Observable<EventDetailResult> {
        return flatMap { first ->
            agentGateway.getAgents()
                .toObservable()
                // fall back to an empty agent when it cannot be loaded
                .onErrorReturn { Agent() }
                .map {
                    // The event id comes from the notification intent and the agent code from the
                    // loaded agent, then this goes through the same path as a normal init.
                    EventDetailIntent.init(
                        first.eventId,
                        it.agentCode
                    )
                }
                .compose(initProcessor)
                .subscribeOn(scheduler)
        }
    }

    /**
     * switchMap drops an in-flight delete when a new Delete arrives. Success ends with
     * UpdateFinish carrying the use-case value, which also clears errorRed.
     */
    private fun Observable<EventDetailIntent.Delete>.deleteToResult(): Observable<EventDetailResult> {
        return switchMap { intent ->
            useCase.deleteEvent(intent.eventId)
                .toObservable()
                .map { EventDetailResult.UpdateFinish(it) }
                .let {
                    // Loading is emitted first, before the delete call is subscribed, so the UI
                    // shows progress immediately.
                    Observable.concat(
                        Observable.just(EventDetailResult.UpdateLoading()),
                        it
                    )
                }
            .onErrorResumeNext { throwable: Throwable ->
                val errorReturn = HttpUtil.toErrorReturn(throwable)
                // Loading has already been emitted. UpdateErrorRed sets loading back to false, and
                // the message is blanked 1500 ms later by the timer.
                Observable.merge(
                    Observable.just(EventDetailResult.UpdateErrorRed(errorReturn.error)),
                    Observable.timer(1500, TimeUnit.MILLISECONDS, scheduler).map {
                        EventDetailResult.UpdateErrorRed("")
                    }
                )
            }
        }
    }

    /**
     * switchMap cancels the previous warning's pending clear. Example: warning A at 0 ms, warning
     * B at 1000 ms; A's clear never fires and B is cleared at 2500 ms, so B stays visible the full
     * 1500 ms.
     */
    private fun Observable<EventDetailIntent.ShowWarningRed>.warningToResult(): Observable<EventDetailResult> {
        return switchMap { intent ->
            // show the warning, then clear it after the delay
            Observable.merge(
                Observable.just(EventDetailResult.UpdateErrorRed(intent.message)),
                Observable.timer(1500, TimeUnit.MILLISECONDS, scheduler).map {
                    EventDetailResult.UpdateErrorRed("")
                }
            )
        }
    }

    /**
     * A new Attend cancels the previous request and any pending banner-hide timer. On success the
     * attendance type is stored as an empty string, unlike AttendV2.
     */
    private fun Observable<EventDetailIntent.Attend>.attendedToResult(): Observable<EventDetailResult> {
        return switchMap { intent ->
            useCase.attendEvent(intent.eventId)
                .toObservable()
                .subscribeOn(scheduler)
                .flatMap { status ->
                    Observable.merge(
                        listOf(
                            Observable.just(EventDetailResult.UpdateAttendedStatus(status, "")),
                            Observable.just(EventDetailResult.UpdateBannerGreen(true)),
                            Observable.timer(1500, TimeUnit.MILLISECONDS, scheduler).map {
                                // The hide is emitted after the delay; the show and the status are
                                // emitted immediately, in list order.
                                EventDetailResult.UpdateBannerGreen(false)
                            }
                        )
                    )
                }
                .let {
                    // Loading precedes the request. UpdateAttendedStatus then resets loading to
                    // false.
                    Observable.concat(
                        Observable.just(EventDetailResult.UpdateLoading()),
                        it
                    )
                }
                .onErrorResumeNext { throwable: Throwable ->
                    val errorReturn = HttpUtil.toErrorReturn(throwable)
                    // This uses the same show-then-clear pattern as the warning and delete paths.
                    // Only the red message changes; the previous attended status stays in state.
                    Observable.merge(
                        Observable.just(EventDetailResult.UpdateErrorRed(errorReturn.error)),
                        Observable.timer(1500, TimeUnit.MILLISECONDS, scheduler).map {
                            EventDetailResult.UpdateErrorRed("")
                        }
                    )
                }
                .subscribeOn(scheduler)
        }
    }

    /**
     * This behaves like attendedToResult, but stores the attendance type taken from the intent
     * rather than from the response, so state reflects what was requested.
     */
    private fun Observable<EventDetailIntent.AttendV2>.attendedV2ToResult(): Observable<EventDetailResult> {
        return switchMap { intent ->
            useCase.attendEventV2(intent.eventId, intent.attendanceType)
                .toObservable()
                .subscribeOn(scheduler)
                .flatMap { status ->
                    Observable.merge(
                        listOf(
                            Observable.just(
                                EventDetailResult.UpdateAttendedStatus(
                                    status,
                                    intent.attendanceType
                                )
                            ),
                            Observable.just(EventDetailResult.UpdateBannerGreen(true)),
                            Observable.timer(1500, TimeUnit.MILLISECONDS, scheduler).map {
                                EventDetailResult.UpdateBannerGreen(false)
                            }
                        )
                    )
                }
                .let {
                    Observable.concat(
                        Observable.just(EventDetailResult.UpdateLoading()),
                        it
                    )
                }
                .onErrorResumeNext { throwable: Throwable ->
                    val errorReturn = HttpUtil.toErrorReturn(throwable)
                    Observable.merge(
                        Observable.just(EventDetailResult.UpdateErrorRed(errorReturn.error)),
                        Observable.timer(1500, TimeUnit.MILLISECONDS, scheduler).map {
                            EventDetailResult.UpdateErrorRed("")
                        }
                    )
                }
                .subscribeOn(scheduler)
        }
    }

    /**
     * switchMap makes only the latest init count: a newer init cancels an older pending load, so a
     * slow older response cannot overwrite the newer one.
     */
    private fun Observable<EventDetailIntent.init>.initToResult(): Observable<EventDetailResult> {
        return switchMap { intent ->
            useCase.getEventDetail(intent.eventId, intent.agentCode)
                .toObservable()
                .map {
                    // The agent code stored in state is the one from the intent, not from the
                    // response.
                    EventDetailResult.InitResult(
                        it.detail,
                        it.listTypeResponse,
                        intent.agentCode,
                        it.statusAttended,
                        it.attendanceType
                    )
                }
                .let {
                    // UpdateLoading goes out before the request, so a reload shows loading over
                    // the existing detail.
                    Observable.concat(
                        Observable.just(EventDetailResult.UpdateLoading()),
                        it
                    )
                }
                .onErrorReturn { throwable ->
                    val errorReturn = HttpUtil.toErrorReturn(throwable)
                    // Unlike the other processors there is no timed clear. The error stays in
                    // state until the next result clears it, and the stream then completes for
                    // this intent.
                    EventDetailResult.UpdateError(errorReturn.error)
                }
                .subscribeOn(scheduler)
        }
    }
}
