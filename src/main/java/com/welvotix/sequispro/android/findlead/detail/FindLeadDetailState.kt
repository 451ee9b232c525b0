/*
 * Holds the immutable screen state for the find-lead detail view: a loading flag, the main lead
 * data state, optional states for the expired, reject, assign and pick-agent dialogs, an
 * assign-success flag and a list of pending next actions. Loading, error and data cases are
 * modelled by nested sealed hierarchies at several levels. In the pick-agent dialog, the
 * agent-list state lives inside the branch ShowData, so an agent list can exist only once branch
 * data is present. Because every type is a value class, a new state is produced by copying rather
 * than by mutation.
 */
package com.welvotix.sequispro.android.findlead.detail

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse
import org.joda.time.DateTime

/**
 * The defaults give a non-loading state with no data, no dialogs and an empty action list, so
 * FindLeadDetailState() is a complete starting value.
 */
data class FindLeadDetailState(
    val isLoading: Boolean = false,
    val dataState: DataState? = null,
    val expiredDialogState: ExpiredDialogState? = null,
    val rejectDialogState: RejectDialogState? = null,
    val assignDialogState: AssignDialogState? = null,
    val pickAgentDialogState: PickAgentDialogState? = null,
    val assignSuccessDialog: Boolean = false,
    val listNextAction: List<NextAction> = emptyList()
) {
    /**
     * This hierarchy describes the main lead detail. PickAgentDialogState.DataState reuses the
     * names Loading, ErrorRetry and ShowData, but the two are unrelated types and cannot be
     * swapped for each other.
     */
    sealed class DataState {
        data class ShowData(
            val leadRequestDetail: LeadRequestDetail,
            val relation: String,
            val benefits: String,
            val siFormData: SIFormData,
            val expiredDateTime: DateTime?,
            val agent: Agent,
        ) : DataState()

        data object Loading : DataState() {
            override fun toString(): String = "Loading"
        }

        data object ErrorRetry : DataState() {
            override fun toString(): String = "ErrorRetry"
        }
    }

    data class RejectDialogState(
        val error: String
    )

    /**
     * Unlike ShowData.expiredDateTime, this date is non-null, so this dialog state can be built
     * only once an expiry time is known.
     */
    data class ExpiredDialogState(
        val expiredDateTime: DateTime,
        val message: String,
    )

    data class AssignDialogState(
        val agentCode: String,
        val agentName: String,
        val error: String
    )

    /**
     * selectedAgentCode sits at dialog level, outside dataState, so it is kept while the branch
     * data moves between Loading, NoBranch, ErrorRetry and ShowData.
     */
    data class PickAgentDialogState(
        val selectedAgentCode: String,
        val dataState: DataState? = null
    ) {
        sealed class DataState {
            data object Loading : DataState() {
                override fun toString(): String = "Loading"
            }

            data object NoBranch : DataState() {
                override fun toString(): String = "NoBranch"
            }

            data object ErrorRetry : DataState() {
                override fun toString(): String = "ErrorRetry"
            }

            /**
             * Holds the full branch list plus a default and a selected branch; nothing here checks
             * that either one is an element of the list. Because showDataState defaults to null, a
             * newly built ShowData has no agent-list state yet.
             */
            data class ShowData(
                val listGetFindLeadBranchesResponse: List<GetFindLeadBranchesResponse>,
                val defaultGetFindLeadBranchesResponse: GetFindLeadBranchesResponse,
                val selectedGetFindLeadBranchesResponse: GetFindLeadBranchesResponse,
                val showDataState: ShowDataState? = null,
            ) : DataState() {
                sealed class ShowDataState {
                    data object Loading : ShowDataState() {
                        override fun toString(): String = "Loading"
                    }

                    data object ErrorRetry : ShowDataState() {
                        override fun toString(): String = "ErrorRetry"
                    }

                    /**
                     * Both the full and the filtered agent lists are stored, and the custom
                     * toString prints them under the labels listAgent and filteredListAgent.
                     */
                    data class ShowData(
                        val listAgent: List<Agent>,
                        val listAgentFiltered: List<Agent>,
                    ) : ShowDataState() {
                        override fun toString(): String =
                            "ShowData(listAgent=$listAgent, filteredListAgent=$listAgentFiltered)"

                        /**
                         * This nested Agent is separate from the imported core.entity.Agent used
                         * by the top-level ShowData. Inside ShowDataState.ShowData, the name Agent
                         * refers to this nested class.
                         */
                        data class Agent(
                            val agentCode: String,
                            val agentName: String,
                            val agentAvatar: String,
                            val agentRank: String
                        )
                    }
                }
            }
        }
    }

    /**
     * These are the element types of listNextAction, which is an ordinary List, so it can hold
     * several pending actions, duplicates included.
     */
    sealed class NextAction {
        data object RejectSuccess : NextAction() {
            override fun toString(): String = "RejectSuccess"
        }

        /**
         * This is a plain class, not a data object, yet equals treats any two instances as equal
         * and hashCode is always 0. For example, listOf(PickAgentListRefresh()) ==
         * listOf(PickAgentListRefresh()) is true.
         */
        class PickAgentListRefresh : NextAction() {
            override fun equals(other: Any?): Boolean = this === other || other is PickAgentListRefresh

            override fun hashCode(): Int = 0

            override fun toString(): String = "PickAgentListRefresh(searchKeyword=)"
        }

        data object PickAgentRefresh : NextAction() {
            override fun toString(): String = "PickAgentRefresh"
        }
    }
}
