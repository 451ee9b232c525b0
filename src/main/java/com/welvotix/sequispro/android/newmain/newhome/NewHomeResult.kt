package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import com.welvotix.sequispro.android.leaderboard.GetLeaderboardListResponse
import com.welvotix.sequispro.android.newmain.newhome.NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse

/**
 * What the home view model's composers produce; NewHomeViewModelImpl folds each into the state.
 */
sealed class NewHomeResult {
    data object Loading : NewHomeResult()
    data class Error(val errorMessage: String) : NewHomeResult()
    data object HideError : NewHomeResult()
    data class FinishInit(val agent: Agent, val featureAccesses: GetFeatureAccessesResponse) : NewHomeResult()
    data object FinishResetNextAction : NewHomeResult()

    data object StartRefreshAgent : NewHomeResult()
    data class FinishRefreshAgent(val agent: Agent) : NewHomeResult()
    data object ErrorRefreshAgent : NewHomeResult()

    data object StartRefreshActiveLead : NewHomeResult()
    data class FinishRefreshActiveLead(val activeLeadItems: List<*>, val benefit: List<*>) : NewHomeResult()
    data object ErrorRefreshActiveLead : NewHomeResult()

    data object StartRefreshNotification : NewHomeResult()
    data class FinishRefreshNotification(val notifications: List<NotificationShort>) : NewHomeResult()
    data object ErrorRefreshNotification : NewHomeResult()

    data object StartRefreshProductionMonitoring : NewHomeResult()
    data class FinishRefreshProductionMonitoring(
        val spIndex: SpIndexResponse,
        val agent: Agent,
        val lastUpdatedDate: String,
    ) : NewHomeResult()
    data object ErrorRefreshProductionMonitoring : NewHomeResult()

    data object StartRefreshLeaderboard : NewHomeResult()
    data class FinishRefreshLeaderboard(val data: GetLeaderboardListResponse) : NewHomeResult()
    data object ErrorRefreshLeaderboard : NewHomeResult()

    data object StartRefreshContest : NewHomeResult()
    data class FinishRefreshContest(val data: List<*>) : NewHomeResult()
    data object ErrorRefreshContest : NewHomeResult()

    data class FinishOnClickAgentActiveLead(val agent: AgentInfo) : NewHomeResult()
    data class FinishOnClickActiveLeadSeeAll(val agent: AgentInfo) : NewHomeResult()
    data class FinishOnClickNotificationItem(val notification: NotificationShort) : NewHomeResult()
    data class FinishOnClickProductionMonitoringItem(val item: ProductionMonitoringItem) : NewHomeResult()
}
