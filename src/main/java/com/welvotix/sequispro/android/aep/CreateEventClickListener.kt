/*
 * Routes each click on the event create/edit form to one behaviour, chosen by the integer action
 * given at construction. Every branch works through the owning CreateEventFragment. It reads form
 * values from its state, sends changes as CreateEventIntent objects to its viewModel, and shows
 * pickers and dialogs on its fragment managers. Action 0 checks the state and then either
 * dispatches a create or edit intent or marks the invalid fields. The other actions open pickers,
 * open choosers for type, branch and conduct, open the participant list, or go back. Date pickers
 * pass their result through DatePickerSelectionListener to CreateEventUpdateCallback, while time
 * pickers dispatch their intent directly.
 */
package com.welvotix.sequispro.android.aep

import android.view.View
import androidx.navigation.fragment.findNavController
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

class CreateEventClickListener(
    val fragment: CreateEventFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val state = fragment.state
                // An unparsable or missing date falls back to the current time. With both dates
                // missing, the duration is about zero and the check below fails. If the end is
                // before the start, standardMinutes is negative and the check also fails.
                val endDateTime = fragment.dateParser.parseDateTime(state.endDate, state.endHour?.first, state.endHour?.second) ?: DateTime.now()
                val startDateTime = fragment.dateParser.parseDateTime(state.startDate, state.startHour?.first, state.startHour?.second) ?: DateTime.now()
                // A start of 09:00:00 and an end of 09:00:30 give standardMinutes 0, so the form
                // is rejected.
                val duration = Duration(startDateTime, endDateTime)
                // Send only when every required field is filled and the event lasts at least one minute
                if (state.selectedEventType != null &&
                    !state.startDate.isNullOrBlank() &&
                    !state.eventTitle.isNullOrBlank() &&
                    !state.location.isNullOrBlank() &&
                    duration.standardMinutes >= 1L &&
                    !state.selectedConductType.isNullOrEmpty()
                ) {
                    val request = fragment.request
                    // A non-null request means the screen is editing an existing event, so the
                    // edit intent carries that event's id.
                    val intent = if (request != null) {
                        CreateEventIntent.EditEvent(request.id, fragment.state)
                    } else {
                        CreateEventIntent.CreateEvent(fragment.state)
                    }
                    fragment.viewModel.dispatch(intent)
                    // Returning here keeps a valid form from also running the error marking below.
                    return
                }
                // Otherwise mark every invalid field
                fragment.checkErrorLambda = fragment::showFieldError
                // binding!! throws if the view binding is null, so this branch needs the
                // fragment's view to still exist.
                fragment.showFieldError(fragment.binding!!.eventTypeField, fragment.state.selectedEventType?.name)
                fragment.showFieldError(fragment.binding!!.titleField, fragment.state.eventTitle)
                fragment.showFieldError(fragment.binding!!.startDateField, fragment.state.startDate)
                // Only the hour is passed for the time fields, so a null hour pair shows up here
                // as a null value.
                fragment.showFieldError(fragment.binding!!.startTimeField, fragment.state.startHour?.first?.toString())
                fragment.showFieldError(fragment.binding!!.endDateField, fragment.state.endDate)
                fragment.showFieldError(fragment.binding!!.endTimeField, fragment.state.endHour?.first?.toString())
                fragment.showFieldError(fragment.binding!!.locationField, fragment.state.location)
                fragment.showFieldError(fragment.binding!!.conductField, fragment.state.selectedConductType)
            }

            1 -> {
                val request = fragment.request
                // The participant list gets the current participants, a mode string that depends
                // on whether a request exists, and the selected branch id or an empty string.
                fragment.findNavController().navigate(
                    CreateEventFragmentDirections.ToParticipantList(
                        fragment.state.listParticipant.toTypedArray(),
                        if (request == null) "create" else "edit",
                        fragment.state.selectedBranchId ?: "",
                    )
                )
            }

            2 -> {

                // Opens the end date picker. The start date, parsed at 00:00, is passed first and
                // falls back to today. The current end date, or null, is passed second.
                val picker = CreateEventFragment.createDatePicker(
                    fragment.dateParser.parseDateTime(fragment.state.startDate, 0, 0)?.toLocalDate() ?: DateTime.now().toLocalDate(), fragment.dateParser.parseDateTime(fragment.state.endDate, 0, 0)?.toLocalDate()
                )
                // Index 0 makes the callback read the picked value as UTC millis and dispatch
                // UpdateEndDate.
                picker.addOnPositiveButtonClickListener(DatePickerSelectionListener(0, CreateEventUpdateCallback(fragment, 0)))
                if (!picker.isAdded) {
                    picker.show(fragment.parentFragmentManager, "end date")
                }
            }

            3 -> {
                val picker = CreateEventFragment.createTimePicker(fragment.state.endHour)
                picker.addOnPositiveButtonClickListener {
                    // Sends the chosen hour and minute as a pair, which is the same shape as
                    // state.endHour.
                    fragment.viewModel.dispatch(CreateEventIntent.UpdateEndHour(picker.hour to picker.minute))
                }
                if (!picker.isAdded) {
                    picker.show(fragment.parentFragmentManager, "end hour")
                }
            }

            4 -> {
                val dialog = TipeEventFragment()
                // The chosen event type is handled by TipeEventSelectListener, which receives this
                // fragment.
                dialog.selectedTipeEvent = TipeEventSelectListener(fragment)
                dialog.show(fragment.parentFragmentManager, "tipeEvent")
            }

            5 -> {
                // The branch cannot be changed while editing an existing event.
                if (fragment.request != null) return
                GenericAEPListFragment().showGenericList(
                    fragmentManager = fragment.parentFragmentManager,
                    listener = BranchSelectListener(fragment)
                )
            }

            6 -> {
                // Opens the start date picker, with today passed first and the current start date
                // parsed at 08:00 passed second.
                val picker = CreateEventFragment.createDatePicker(
                    LocalDate.now(), fragment.dateParser.parseDateTime(fragment.state.startDate, 8, 0)?.toLocalDate(),
                )
                picker.addOnPositiveButtonClickListener(
                    DatePickerSelectionListener(1, CreateEventUpdateCallback(fragment, 1))
                )
                if (!picker.isAdded) {
                    picker.show(fragment.parentFragmentManager, "tanggalMulai")
                }
            }

            7 -> {
                // Does nothing if the fragment is no longer attached to an activity.
                val activity = fragment.activity ?: return
                ChooseSearchDialog().apply {
                    this.dialogData = ChooseSearchDialogData(
                        fragment.state.selectedConductType?.let { fragment.resolveConductParam(it) },
                        fragment.state.listConductType?.mapNotNull { fragment.resolveConductParam(it) } ?: emptyList(),
                        fragment.getString(R.string.aep_conduct_type),
                        ConductSelectCallback(fragment),
                        false,
                    )
                }.show(activity.supportFragmentManager, "")
            }

            8 -> {
                val navController = fragment.findNavController()
                // When there is nothing to pop, the whole activity is closed instead.
                if (!navController.popBackStack()) {
                    fragment.requireActivity().finish()
                }
            }

            else -> {
                // Any action value not matched above, including negative ones, opens the start
                // hour picker.
                val picker = CreateEventFragment.createTimePicker(fragment.state.startHour)
                picker.addOnPositiveButtonClickListener {
                    fragment.viewModel.dispatch(CreateEventIntent.UpdateStartHour(picker.hour to picker.minute))
                }
                if (!picker.isAdded) {
                    picker.show(fragment.parentFragmentManager, "start hour")
                }
            }
        }
    }

}
