/*
 * Logs a home-screen click with fixed label and category parameters, then forwards the captured
 * item to NewHomeViewModel as an OnClickProductionMonitoringItem intent.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

/**
 * Click handler for one production-monitoring item, passed wherever a () -> Unit is expected.
 */
class ProductionMonitoringClickAction(
    private val trackerUsecase: TrackerUsecase,
    private val viewModel: NewHomeViewModel,
    private val item: NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem
) : () -> Unit {
    override fun invoke() {
        // Every parameter is a fixed string and nothing from item is sent, so clicks on different
        // items are logged identically.
        trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON,
            hashMapOf(
                TrackerParamKey.EVENTLABEL to "monitoring_executive-detail",
                TrackerParamKey.EVENTCATEGORY to "home",
                TrackerParamKey.SCREENCATEGORY to "home",
                TrackerParamKey.SCREENSUBCATEGORY to "home"
            )
        )
        viewModel.dispatch(NewHomeIntent.OnClickProductionMonitoringItem(item))
    }
}
