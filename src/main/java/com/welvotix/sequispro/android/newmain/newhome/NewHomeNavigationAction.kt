package com.welvotix.sequispro.android.newmain.newhome

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

/**
 * A home section's "see all" click: logs the click, then opens the section's full list
 * (the notification list, the production monitoring index or the contest list). The Kotlin form of the
 * list-opening cases of NewHomeNavigationAction.java.
 */
class NewHomeNavigationAction(
    private val tracker: TrackerUsecase,
    private val activity: BaseActivity,
    private val handler: ActivityResultLauncher<Intent>,
    private val items: NewHomeItems,
) : () -> Unit {
    override fun invoke() {
        val (label, screen) = when (items) {
            NewHomeItems.Notification -> "notification-list" to "NotificationListActivity"
            NewHomeItems.ProductionMonitoring -> "monitoring_executive-index" to "ExMonIndexActivity"
            NewHomeItems.Contest -> "team_contest-list" to "ContestListIndexActivity"
        }
        tracker.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            hashMapOf(
                TrackerParamKey.EVENTLABEL to label,
                TrackerParamKey.EVENTCATEGORY to "home",
                TrackerParamKey.SCREENCATEGORY to "home",
                TrackerParamKey.SCREENSUBCATEGORY to "home",
            )
        )
        handler.launch(Intent().setClassName(activity, "com.welvotix.sequispro.android.$screen"))
    }
}
