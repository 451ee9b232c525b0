/*
 * Splits the shared intent stream by intent type and sends each kind down its own path. Field
 * edits go through one-to-one mappers, while Init, CreateEvent and EditEvent go through the view
 * model's processors, which call use cases. All branches merge back into one result stream for the
 * reducer. Because the caller wraps this in publish, every branch subscribes to the same upstream
 * and sees each intent once.
 */
package com.welvotix.sequispro.android.aep.createEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class IntentsToResultsFunction internal constructor(private val viewModel: CreateEventViewModelImpl) : Function<Observable<CreateEventIntent>, ObservableSource<CreateEventResult>> {
    override fun apply(publisher: io.reactivex.rxjava3.core.Observable<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent>) : io.reactivex.rxjava3.core.Observable<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
        // initProcessor emits loading, then the loaded data. Its errors are handled inside the
        // step, so this branch stays alive after a failed load.
        val initIntent = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.Init::class.java)
            .compose(viewModel.initProcessor)

        // Field edits map synchronously, so their results reach the reducer in dispatch order.
        val updateEventType = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEventType::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.EventTypeMapper.Companion.instance)

        val updateTitle = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateTitle::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.TitleMapper.Companion.instance)

        val updateStartDate = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateStartDate::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.StartDateMapper.Companion.instance)

        val updateStartHour = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateStartHour::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.StartHourMapper.Companion.instance)

        val updateEndDate = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEndDate::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.EndDateMapper.Companion.instance)

        val updateEndHour = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateEndHour::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.EndHourMapper.Companion.instance)

        val updateLocation = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateLocation::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.LocationMapper.Companion.instance)

        val updateParticipant = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateParticipant::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.ParticipantMapper.Companion.instance)

        val updateDescription = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateDescription::class.java)
                .map(com.welvotix.sequispro.android.aep.createEvent.DescriptionMapper.Companion.instance)

        // Save results arrive on the scheduler, so field edits dispatched during a save may be
        // reduced before its finish result.
        val createEvent = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.CreateEvent::class.java)
            .compose(viewModel.createEventProcessor)

        val editEvent = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.EditEvent::class.java)
            .compose(viewModel.editEventProcessor)

        // The state in an InitState intent is passed on to ReplaceState as is.
        val initState = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.InitState::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.InitStateMapper.Companion.instance)

        // The reducer compares this branch with the current one and clears participants only when
        // they differ.
        val updateBranchCode = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateSelectedBranch::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.BranchSelectMapper.Companion.instance)

        val updateConduct = publisher.ofType(com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.UpdateConduct::class.java)
            .map(com.welvotix.sequispro.android.aep.createEvent.ConductSelectMapper.Companion.instance)


        // Any intent whose type matches none of these branches yields no result and never reaches
        // the reducer.
        return io.reactivex.rxjava3.core.Observable.merge(
            listOf(
                initIntent,
                updateEventType,
                updateTitle,
                updateStartDate,
                updateStartHour,
                updateEndDate,
                updateEndHour,
                updateLocation,
                updateParticipant,
                updateDescription,
                createEvent,
                initState,
                editEvent,
                updateBranchCode,
                updateConduct
            )
        )
    }
}
