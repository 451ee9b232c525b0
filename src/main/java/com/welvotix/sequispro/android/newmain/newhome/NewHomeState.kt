package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.NotificationScreenData
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.leaderboard.GetLeaderboardListResponse
import com.welvotix.sequispro.android.notification.detail.NotificationDetailViewParam

/**
 * Home tab state. Each section (agent, active leads, notifications, production monitoring,
 * leaderboard, contests) loads on its own; null means the section has not been asked for.
 * nextActions holds one-shot requests the screen acts on once.
 */
data class NewHomeState(
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val nextActions: List<NextAction> = emptyList(),
    val agent: Agent? = null,
    val agentState: AgentState? = null,
    val activeLeadState: ActiveLeadState? = null,
    val notificationState: NotificationState? = null,
    val productionMonitoringState: ProductionMonitoringState? = null,
    val leaderboardState: LeaderboardState? = null,
    val contestState: ContestState? = null,
) {
    sealed class NextAction {
        data object RefreshAgent : NextAction()
        data object RefreshLeaderboard : NextAction()
        data object RefreshContest : NextAction()
        data object RefreshActiveLead : NextAction()
        data object RefreshProductionMonitoring : NextAction()
        data object RefreshNotification : NextAction()
        data object GoToCompleteProfile : NextAction()
        data object GoToProductionMonitoringDetail : NextAction()
        data class GoToActiveLead(val tab: Int) : NextAction()
        data class GoToNotificationScreenData(val data: NotificationScreenData) : NextAction()
        data class GoToNotificationDetailNotValid(val viewParam: NotificationDetailViewParam) : NextAction()
    }

    sealed class AgentState {
        data object Loading : AgentState()
        data object ErrorRetry : AgentState()
        data class ShowData(val agent: Agent) : AgentState()
    }

    sealed class ActiveLeadState {
        data object Loading : ActiveLeadState()
        data object ErrorRetry : ActiveLeadState()
        data class ShowData(val leads: List<*>, val benefit: List<*>) : ActiveLeadState()
    }

    sealed class NotificationState {
        data object Loading : NotificationState()
        data object ErrorRetry : NotificationState()
        data class ShowData(val items: List<NotificationShort>) : NotificationState()
    }

    sealed class ProductionMonitoringState {
        data object Loading : ProductionMonitoringState()
        data object ErrorRetry : ProductionMonitoringState()
        data class ShowData(
            val productionMonitoringItems: List<ProductionMonitoringItem>,
            val isWeekend: Boolean,
        ) : ProductionMonitoringState() {
            enum class ProductionMonitoringItemType { POLICY, FYAP_A, FYAP_B }

            data class ProductionMonitoringItem(
                val type: ProductionMonitoringItemType,
                val title: String,
                val traditionalRatio: String,
                val traditionalActualPaid: String,
                val unitlinkRatio: String,
                val unitlinkActualPaid: String,
                val totalActualPaid: String,
                val traditionalPercentage: Float,
                val unitLinkPercentage: Float,
            )
        }
    }

    sealed class LeaderboardState {
        data object Loading : LeaderboardState()
        data object ErrorRetry : LeaderboardState()
        data class ShowData(val leaderboard: GetLeaderboardListResponse) : LeaderboardState()
    }

    sealed class ContestState {
        data object Loading : ContestState()
        data object ErrorRetry : ContestState()
        data class ShowData(val contests: List<*>) : ContestState()
    }
}
