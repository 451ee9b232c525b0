/*
 * Holds the two navigation targets from the event detail screen. ToEdit bundles an optional edit
 * request under "editRequest", the key CreateEventFragmentArgs reads. The attending-list action
 * writes the keys AttendingListFragmentArgs reads. Each arguments getter builds a new Bundle when
 * accessed.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import android.os.Parcelable

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.eventDetail.CreateEventStateRequest

import java.io.Serializable

import androidx.navigation.NavDirections

class EventDetailFragmentDirections {
    companion object {
    }

    data class ToEdit(
        val editRequest: CreateEventStateRequest?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toEdit
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A runtime type check picks putParcelable when CreateEventStateRequest implements
                // Parcelable and putSerializable otherwise. If it implements neither, nothing is
                // stored, and the edit form reads a null request. A null editRequest is stored as
                // a null value under the key.
                if (Parcelable::class.java.isAssignableFrom(
                        CreateEventStateRequest::class.java
                    )
                ) {
                    result.putParcelable("editRequest", this.editRequest)
                } else if (Serializable::class.java.isAssignableFrom(CreateEventStateRequest::class.java)) {
                    result.putSerializable("editRequest", this.editRequest as Serializable?)
                }
                return result
            }
    }

    data class ActionAEPDetailFragmentToAttendingListFragment(
        val eventId: Int,
        val eventStatus: String,
        val conduct: String,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_a_e_p_detail_fragment_to_attendingListFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Key names must match AttendingListFragmentArgs.fromBundle exactly, and that
                // method turns a missing string into an empty one.
                result.putInt("eventId", this.eventId)
                result.putString("eventStatus", this.eventStatus)
                result.putString("conduct", this.conduct)
                return result
            }
    }
}
