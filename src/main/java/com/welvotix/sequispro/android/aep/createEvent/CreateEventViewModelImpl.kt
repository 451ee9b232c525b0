/*
 * Holds the create-event form logic as an RxJava loop. dispatch pushes intents into a relay,
 * listen turns them into results and folds those into states, and each emitted state is stored
 * back on the view model. The processors and the error transformer are fields that the step
 * classes reach through this instance. adjustEndTime is the shared rule that keeps an event's
 * length when its start moves.
 */
package com.welvotix.sequispro.android.aep.createEvent

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import com.jakewharton.rxrelay3.PublishRelay

class CreateEventViewModelImpl(
    val handleInitUseCase: com.welvotix.sequispro.android.aep.createEvent.HandleInitCreateEventUseCase,
    val submitEventUseCase: com.welvotix.sequispro.android.aep.createEvent.SubmitEventUseCase,
    val scheduler: Scheduler,
) : ViewModel(), com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModel  {

    /**
     * A PublishRelay never terminates. Intents dispatched while nothing subscribes to listen() are
     * lost.
     */
    val intentRelay = PublishRelay.create<CreateEventIntent>()
    /**
     * publish shares one upstream subscription among all the ofType branches, so each intent
     * reaches each branch once.
     */
    val toResult = ObservableTransformer<CreateEventIntent, CreateEventResult> { upstream ->
        upstream.publish(IntentsToResultsFunction(this))
    }

    /**
     * flatMap runs each save on its own, so a second create sent during a running save is not
     * dropped.
     */
    val createEventProcessor = ObservableTransformer<CreateEventIntent.CreateEvent, CreateEventResult> { upstream ->
        upstream.flatMap(CreateEventSaveStep(this))
    }
    val editEventProcessor = ObservableTransformer<CreateEventIntent.EditEvent, CreateEventResult> { upstream ->
        upstream.flatMap(EditEventSaveStep(this))
    }
    val initProcessor = ObservableTransformer<CreateEventIntent.Init, CreateEventResult> { upstream ->
        upstream.flatMap(InitLoadStep(this))
    }
    /**
     * Applied inside each step, so a failure ends only that request's inner stream and the intent
     * loop keeps running.
     */
    val onErrorComposable = ObservableTransformer<CreateEventResult, CreateEventResult> { upstream ->
        upstream.onErrorResumeNext(ErrorRetryStep(this))
    }

    /**
     * Only StateStoreConsumer sets this; null until the first state is emitted (the form then starts afresh).
     */
    var state: com.welvotix.sequispro.android.aep.createEvent.CreateEventState? = null

    override fun dispatch(intent: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new chain seeded with an empty CreateEventState. scan emits that seed
     * first, and skip(1) drops it, so subscribers see only states produced by results.
     */
    override fun listen(): io.reactivex.rxjava3.core.Observable<com.welvotix.sequispro.android.aep.createEvent.CreateEventState> {
        return intentRelay.compose(toResult)
                .scan(
                        com.welvotix.sequispro.android.aep.createEvent.CreateEventState(),
                        com.welvotix.sequispro.android.aep.createEvent.CreateEventStateReducer(this)
                )
                .skip(1L)
                .doOnNext(com.welvotix.sequispro.android.aep.createEvent.StateStoreConsumer(this))
    }


    companion object {
        // Moves the end to keep the old start-to-end duration (one hour if unknown) after the new start.
        @JvmStatic
        fun adjustEndTime(
                oldState: com.welvotix.sequispro.android.aep.createEvent.CreateEventState,
                newState: com.welvotix.sequispro.android.aep.createEvent.CreateEventState,
                dateParserLogic: com.welvotix.sequispro.android.aep.util.DateParserLogic
        ): com.welvotix.sequispro.android.aep.createEvent.CreateEventState {
            // endTime stays null if any parse throws, and the end date and hour are then cleared.
            var endTime: org.joda.time.DateTime?
            try {
                val oldStart =
                        dateParserLogic.parseDateTime(oldState.startDate, oldState.startHour?.first, oldState.startHour?.second)
                val oldEnd =
                        dateParserLogic.parseDateTime(oldState.endDate, oldState.endHour?.first, oldState.endHour?.second)
                val newStart =
                        dateParserLogic.parseDateTime(newState.startDate, newState.startHour?.first, newState.startHour?.second)

                // Example: an old range of 09:00 to 10:30 gives 90 minutes. If either old value
                // parsed to null, one hour is used.
                val duration = if (oldStart!= null && oldEnd != null) {
                    org.joda.time.Duration(
                        oldStart, //start
                        oldEnd
                    ) //end
                } else org.joda.time.Duration.standardHours(1)

                // A new start that parses to null leaves endTime null, so the end fields are
                // cleared.
                endTime = newStart?.plus(duration)

            } catch (e: Exception) {
                endTime = null
            }

            // endDate takes the DateTime's ISO toString and endHour takes the hour-minute pair,
            // the same shapes the reducer writes for the start.
            return newState.copy(
                endDate =
                if (endTime != null) endTime.toString() else null,
                endHour =
                if (endTime != null) endTime.hourOfDay to endTime.minuteOfHour else null
            )
        }
    }
}
