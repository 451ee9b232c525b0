/*
 * Routes clicks for several monitoring view holders through one View.OnClickListener. The integer
 * type decides which holder class the stored holder is cast to and which action runs: a tooltip, a
 * retry, or a step back one chart page with a tracker event.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey

// Shared click handler; type selects which view holder's action runs
class ViewHolderClickListener(
    val holder: RecyclerView.ViewHolder,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The holder must match its type: 0 needs ChartingNormalViewHolder.ChartViewHolder, 1
        // needs ErrorMonitoringProductivityViewHolder, and any other value needs
        // ProductivityNormalViewHolder. Any mismatch throws ClassCastException.
        when (type) {
            0 -> {
                (holder as ChartingNormalViewHolder.ChartViewHolder).listener.showToolTip(
                    view!!
                )
            }
            1 -> {
                (holder as ErrorMonitoringProductivityViewHolder).listener.retry()
            }
            else -> {
                (holder as ProductivityNormalViewHolder).run {
                    // Same as the left arrow in ProductivityNormalViewHolder: go back one page,
                    // stop at 0, and log "prev_productivity" even when the page does not change.
                    val currentPosition = binding.viewPager.currentItem
                    val positionMax = maxOf(0, currentPosition.minus(1))
                    binding.viewPager.setCurrentItem(positionMax, true)
                    listener.fragment.trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_BUTTON, mapOf(
                            TrackerParamKey.EVENTLABEL to "prev_productivity",
                            TrackerParamKey.EVENTCATEGORY to "monitoring_event-index",
                            TrackerParamKey.SCREENCATEGORY to "monitoring_event",
                            TrackerParamKey.SCREENSUBCATEGORY to "index"
                        )
                    )
                }
            }
        }
    }
}
