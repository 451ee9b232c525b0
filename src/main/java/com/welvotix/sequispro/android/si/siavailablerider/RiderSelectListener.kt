/*
 * Handles clicks by marking the tapped enabled rider as the only selected row, which it does by
 * resubmitting the adapter's list.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import android.view.View

class RiderSelectListener(private val adapter: SIAvailableRiderAdapter) :
  View.OnClickListener {
  override fun onClick(v: View) {
    val selectedRiderInfo = (v.tag as? SIAvailableRiderViewParam)?.riderInfo ?: return
    // Disabled riders, and views whose tag holds no view param, leave the selection unchanged.
    if (!selectedRiderInfo.disabled.isNullOrEmpty()) return

    adapter.submitList(adapter.currentList.map {
      SIAvailableRiderViewParam(
        it.riderInfo.riderCode == selectedRiderInfo.riderCode
          && !it.riderInfo.riderCode.isNullOrEmpty(),
        it.riderInfo
      )
    })
  }
}
