/*
 * Describes a navigation step to an event detail screen. It packs the event id, an optional agent
 * code and a monitoring flag into a Bundle, keyed by their property names.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle

import v3.NavAction

class LihatDetailMonitoringFragmentDirections private constructor() {
  companion object

  data class ToDetail(
    val eventId: Int,
    val agentCode: String? = null,
    val isFromMonitoring: Boolean = false
  ) : NavAction {
    override fun getActionId(): Int = 0

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("eventId", this.eventId)
      // A null agent code is still written, so the key exists and maps to null.
      result.putString("agentCode", this.agentCode)
      result.putBoolean("isFromMonitoring", this.isFromMonitoring)
      return result
    }
  }
}
