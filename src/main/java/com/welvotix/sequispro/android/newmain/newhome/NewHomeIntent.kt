/*
 * Defines a closed set of intent values: singleton objects for initialising, refreshing sections,
 * clicks and resetting the next action, plus two data classes that carry the clicked item.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.NotificationShort

/**
 * Being sealed, a when over these intents can be exhaustive without an else branch.
 */
sealed class NewHomeIntent {

    data object Init: NewHomeIntent()

    data object RefreshContest: NewHomeIntent()

    data object RefreshAgent: NewHomeIntent()

    data object RefreshProductionMonitoring: NewHomeIntent()

    data object OnClickAgentActiveLead: NewHomeIntent()

    data object RefreshLeaderboard: NewHomeIntent()

    data object OnClickActiveLeadSeeAll: NewHomeIntent()

    data object RefreshActiveLead: NewHomeIntent()

    data object ResetNextAction: NewHomeIntent()

    data object RefreshNotification: NewHomeIntent()

    /**
     * Equality compares the wrapped item, so clicks on equal items give equal intents.
     */
    data class OnClickProductionMonitoringItem(
        val productionMonitoringItem: NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem
    ): NewHomeIntent()

    data class OnClickNotificationItem(
        val notificationShort: NotificationShort
    ): NewHomeIntent()

}
