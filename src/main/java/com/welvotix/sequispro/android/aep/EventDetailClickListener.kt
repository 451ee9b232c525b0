/*
 * Routes each click on the event detail screen to one behaviour, chosen by the integer action
 * index. Every branch works through the owning EventDetailFragment: its state, its viewModel's
 * intentRelay, its navigation controller and its tracker. The edit action turns the loaded event
 * detail into a CreateEventStateRequest, which pre-fills the create form for editing. The attend
 * action checks the event's status and end time before it either asks for online or offline
 * attendance or dispatches Attend directly.
 */
package com.welvotix.sequispro.android.aep

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.createEvent.CreateEventState
import com.welvotix.sequispro.android.aep.eventDetail.ChooseAttendOnlineOffileDialog
import com.welvotix.sequispro.android.aep.eventDetail.ChooseAttendOnlineOffileDialogData
import com.welvotix.sequispro.android.aep.eventDetail.CreateEventStateRequest
import com.welvotix.sequispro.android.aep.eventDetail.EventDeleteFragment
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailIntent
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoParcelData
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EventDetailClickListener(
    val fragment: EventDetailFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Does nothing until both the state and its event detail have loaded.
                fragment.state?.eventDetail?.also { response ->
                    fragment.findNavController().navigate(
                        EventDetailFragmentDirections.ActionAEPDetailFragmentToAttendingListFragment(
                            response.id,
                            response.status,
                            response.conduct
                        )
                    )
                }
            }

            1 -> {
                fragment.state?.run {
                    val detail = eventDetail
                    // The start time is parsed from text and shifted to the device zone, and any
                    // parse failure leaves it null. For example, 02:00 at UTC offset zero on a
                    // device at UTC+7 becomes 09:00.
                    val startDate = detail?.startAt?.let {
                        try {
                            DateTime.parse(it).withZone(DateTimeZone.getDefault())
                        } catch (e: Exception) {
                            null
                        }
                    }
                    val endDate = detail?.endAt?.let {
                        try {
                            DateTime.parse(it).withZone(DateTimeZone.getDefault())
                        } catch (e: Exception) {
                            null
                        }
                    }
                    val request = CreateEventStateRequest(
                        id = detail?.id ?: -1,
                        createEventState = CreateEventState(
                            listTypeEvent,
                            listTypeEvent.firstOrNull { detail != null && it.id == detail.aepTypeId },
                            detail?.title,
                            startDate?.toString(),
                            startDate?.run { hourOfDay to minuteOfHour },
                            endDate?.toString(),
                            endDate?.run { hourOfDay to minuteOfHour },
                            detail?.location,
                            detail?.agentParticipants?.map { participant -> participant.agentCode } ?: emptyList(),
                            listBranch = detail?.branchDetail,
                            selectedBranchId = detail?.branchCodes?.firstOrNull(),
                            selectedConductType = detail?.conduct,
                            listConductType = EventConductType.conductTypes,
                        )
                    )
                    fragment.findNavController().navigate(EventDetailFragmentDirections.ToEdit(editRequest = request))
                }
            }

            2 -> {
                val navController = fragment.findNavController()
                if (!navController.popBackStack()) {
                    fragment.requireActivity().finish()
                }
            }

            // Reloads the screen by sending the init intent again with the same eventId and
            // source.
            3 -> fragment.viewModel.intentRelay.accept(EventDetailIntent.init(fragment.eventId, fragment.source))

            4 -> {
                fragment.state?.run {
                    // Attending is skipped when the event is not ongoing or the user has already
                    // attended.
                    if (!isOngoing() || statusAttended == "attended") return@run
                    // Once the current time is past the event's end, a red warning is shown and no
                    // attend request is made.
                    if (DateTime.now().millis > fragment.dateParserLogic.parseMillis(eventDetail?.endAt ?: "")) {
                        fragment.viewModel.intentRelay.accept(EventDetailIntent.ShowWarningRed(fragment.requireContext().getString(R.string.event_flow_summary_info_events_passed)))
                        return@run
                    }
                    // Hybrid events need the user to pick online or offline first, and the choice
                    // goes to AttendTypeCallback.
                    when (eventDetail?.conduct) {
                        "hybrid" -> {
                            (fragment.context as? AppCompatActivity)?.let {
                                val dialog = ChooseAttendOnlineOffileDialog()
                                dialog.data = ChooseAttendOnlineOffileDialogData(
                                    AttendTypeCallback(fragment)
                                )
                                dialog.show(it.supportFragmentManager, null)
                            }
                        }

                        else -> {
                            // Any other conduct value, including null, logs the click and then
                            // dispatches Attend straight away.
                            fragment.trackerUsecase.trackEvent(
                                TrackerEvent.CLICK_BUTTON, mapOf(
                                    TrackerParamKey.EVENTLABEL to "attend_meeting",
                                    TrackerParamKey.EVENTCATEGORY to "events-details",
                                    TrackerParamKey.SCREENCATEGORY to "events",
                                    TrackerParamKey.SCREENSUBCATEGORY to "details",
                                ))
                            fragment.viewModel.intentRelay.accept(EventDetailIntent.Attend(eventId = fragment.eventId))
                        }
                    }
                }
            }

            5 -> EventDeleteFragment().apply {
                // The result of the delete confirmation is handed to DeleteCallback, which
                // receives this fragment.
                this.detailHandler = DeleteCallback(fragment)
            }.show(fragment.parentFragmentManager, "deleteEvent")

            else -> fragment.requireContext().startActivity(
                Intent().setClassName(fragment.requireContext(), "com.welvotix.sequispro.android.EventPhotoActivity").apply {
                    putExtra("parcel_data", EventPhotoParcelData(fragment.eventId))
                }
            )
        }
    }
}
