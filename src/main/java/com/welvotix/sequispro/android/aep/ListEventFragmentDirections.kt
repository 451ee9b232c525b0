/*
 * Builds navigation actions leading out of the event list: one to the create-event destination
 * carrying an optional edit request, and one to event detail carrying an id, an agent code and a
 * monitoring flag. Callers reach them only through the companion factories, which return plain
 * NavDirections and keep the data classes private.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.eventDetail.CreateEventStateRequest
import java.io.Serializable

class ListEventFragmentDirections private constructor() {
  private data class ToCreateEvent(
    val editRequest: CreateEventStateRequest?
  ) : NavDirections {
    override val actionId: Int = R.id.to_create_event

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The request is stored as Parcelable or Serializable, depending on which its class
      // implements; if it implements neither, the bundle stays empty.
      if (Parcelable::class.java.isAssignableFrom(CreateEventStateRequest::class.java)) {
        result.putParcelable("editRequest", this.editRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CreateEventStateRequest::class.java)) {
        result.putSerializable("editRequest", this.editRequest as Serializable?)
      }
      return result
    }
  }

  private data class ToeventDetail(
    val eventId: Int = 0,
    val agentCode: String? = null,
    val isFromMonitoring: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.nav_event_detail

    override val arguments: Bundle get() {
      val result = Bundle()
      // All three keys are always written, so the defaults 0, null and false reach the destination
      // when a caller omits them.
      result.putInt("eventId", this.eventId)
      result.putString("agentCode", this.agentCode)
      result.putBoolean("isFromMonitoring", this.isFromMonitoring)
      return result
    }
  }

  companion object {
    public fun toCreateEvent(editRequest: CreateEventStateRequest? = null): NavDirections =
        ToCreateEvent(editRequest)

    public fun toeventDetail(
      eventId: Int = 0,
      agentCode: String? = null,
      isFromMonitoring: Boolean = false,
    ): NavDirections = ToeventDetail(
        eventId = eventId, 
        agentCode = agentCode, 
        isFromMonitoring = isFromMonitoring)
  }
}
