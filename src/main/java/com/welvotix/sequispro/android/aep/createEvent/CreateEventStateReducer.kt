/*
 * Folds each result into the form state, one at a time, as the scan in listen() calls it. Most
 * results copy a single field. The results that move the start (Update, UpdateStartDate,
 * UpdateStartHour) also pass through adjustEndTime, so the end keeps its distance from the start.
 * Loading, error and finish flags follow the results that the load and save steps emit.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class CreateEventStateReducer internal constructor(private val viewModel: CreateEventViewModelImpl) : io.reactivex.rxjava3.functions.BiFunction<com.welvotix.sequispro.android.aep.createEvent.CreateEventState, com.welvotix.sequispro.android.aep.createEvent.CreateEventResult, com.welvotix.sequispro.android.aep.createEvent.CreateEventState> {
    override fun apply(state: com.welvotix.sequispro.android.aep.createEvent.CreateEventState, result: com.welvotix.sequispro.android.aep.createEvent.CreateEventResult): com.welvotix.sequispro.android.aep.createEvent.CreateEventState {
        val dateLogic = com.welvotix.sequispro.android.aep.util.DateParserLogic
        // The when is an expression, so it covers every result type. Each branch returns a copied
        // state and never changes the one passed in.
        return when (result) {
            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.Update -> {
                // Init data replaces the event-type and branch lists and the selected branch, and
                // clears loading and error. The conduct types come from EventConductType, not from
                // the loaded data.
                val newState = state.copy(
                    listTipeEvent = result.list,
                    loading = false,
                    error = "",
                    listBranch = result.listBranch,
                    selectedBranchId = result.selectedBranchId,
                    listConductType = com.welvotix.sequispro.android.aep.EventConductType.conductTypes
                )
                // Default start: the next half or full hour
                val now = org.joda.time.DateTime.now()
                    .withZone(org.joda.time.DateTimeZone.getDefault())
                // Example: at 10:12 the start becomes 10:30, and at 10:45 it becomes 11:00. At
                // exactly 10:30 it stays 10:30 because the test is <= 30.
                val initStart = if (now.minuteOfHour <= 30) {
                    now.withMinuteOfHour(30)
                } else {
                    // plusHours runs before the minute is zeroed, so 23:50 rolls to 00:00 of the
                    // next day.
                    now.plusHours(1).withMinuteOfHour(0)
                }.withSecondOfMinute(0).withMillisOfSecond(0)
                // The old start and end are read from newState, which still holds the previous
                // dates. If either parses to null, the one-hour default applies, so a 10:30 start
                // gives an 11:30 end.
                com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModelImpl.Companion.adjustEndTime(
                    newState,
                    newState.copy(
                        startDate = initStart.toString(),
                        startHour =
                        initStart.hourOfDay to initStart.minuteOfHour
                    ),
                    dateLogic
                )
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateTitle -> {
                state.copy(eventTitle = result.title)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateEventType -> {
                state.copy(selectedEventType = result.event)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateStartDate -> {
                // If no start time was chosen yet, the current hour and minute fill it in, so
                // adjustEndTime has a full start to work from.
                val time = org.joda.time.DateTime.now()
                val newState = state.copy(
                    startDate = result.date,
                    startHour = state.startHour ?: (time.hourOfDay to time.minuteOfHour)
                )
                // Passing the state from before the change keeps the old length. For example,
                // 09:00 to 10:30 moved to the next day's 09:00 ends at 10:30 that day.
                com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModelImpl.Companion.adjustEndTime(
                    state,
                    newState,
                    dateLogic
                )
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateStartHour -> {
                // Changing only the time also shifts the end. For example, 09:00 to 10:00 with a
                // new start of 14:15 ends at 15:15.
                val newState = state.copy(startHour = result.pair)
                com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModelImpl.Companion.adjustEndTime(
                    state,
                    newState,
                    dateLogic
                )
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateEndDate -> {
                // The end date and hour are taken as given, with no check against the start. Only
                // the start-moving results recompute the end.
                state.copy(endDate = result.date)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateEndHour -> {
                state.copy(endHour = result.hour)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateLocation -> {
                state.copy(location = result.location)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateParticipant -> {
                state.copy(listParticipant = result.participant)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateDescription -> {
                state.copy(description = result.desc)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateLoading -> {
                // Set before each init or save request, because every step emits UpdateLoading
                // ahead of its network result.
                state.copy(loading = true)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateError -> {
                // An error turns loading off. The empty message that DelayedErrorMapper sends
                // later clears the shown error through this same branch.
                state.copy(loading = false, error = result.error)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateFinish -> {
                // Nothing but ReplaceState, which swaps the whole state, can set finish back once
                // it is true.
                state.copy(loading = false, error = "", finish = true)
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.ReplaceState -> {
                // The given state is used wholesale, with no end-time adjustment and no merge with
                // the current fields.
                result.state
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateSelectedBranch -> {
                state.copy(
                    listParticipant = if (result.branch == state.selectedBranchId) {
                        state.listParticipant
                    } else {
                        emptyList()
                    },
                    selectedBranchId = result.branch
                )
            }

            is com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateSelectedConduct -> {
                state.copy(selectedConductType = result.conduct)
            }

        }
    }
}
