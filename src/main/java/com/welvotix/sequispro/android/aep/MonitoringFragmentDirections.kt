/*
 * Navigation directions from the monitoring screen: ToMonitoringDetail puts branchCode and
 * branchName into a fresh Bundle on each read and targets the toMonitoringDetail action.
 */
package com.welvotix.sequispro.android.aep

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welvotix.sequispro.android.R

class MonitoringFragmentDirections {
  data class ToMonitoringDetail(val branchCode: String, val branchName: String) : NavDirections {
    override val arguments: Bundle
      get() = Bundle().apply {
        putString("branchCode", this@ToMonitoringDetail.branchCode)
        putString("branchName", this@ToMonitoringDetail.branchName)
      }

    override val actionId: Int
      get() = R.id.toMonitoringDetail

  }

  companion object
}
