/*
 * Holds the immutable state of the new-sales screen. displayType stays null until it is set, then
 * is either UnderMaintenance or DisplayAll. DisplayAll carries the menu items, the pending next
 * actions and three list states, and each list state moves between Loading, ShowData and
 * ErrorRetry on its own. Since every type here is a data class or data object, the next state is
 * made with copy, and equality compares every field.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.PolisResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse

data class NewSalesState(
    val agent: Agent? = null,
    val isLoading: Boolean = false,
    val error: String = "",
    val displayType: DisplayType? = null,
) {
    sealed class DisplayType {
        data object UnderMaintenance : DisplayType()

        /**
         * Each list state is nullable and kept separate, so one section can load or fail without
         * affecting the others. LazyRowContent casts siListState and policyListState to ShowData,
         * so they must hold data before those rows render.
         */
        data class DisplayAll(
            val listNewSalesMenuItemType: List<NewSalesMenuItemType>,
            val listNextAction: List<NextAction>,
            val siListState: SIListState?,
            val esubListState: EsubListState?,
            val policyListState: PolicyListState?
        ) : DisplayType() {

            /**
             * listNextAction is a list, so several actions can be pending at once. The two GoTo
             * cases carry an apply number and a target class.
             */
            sealed class NextAction {
                data object ReloadSI : NextAction()
                data object ReloadEsub : NextAction()
                data object ReloadPolicy : NextAction()

                data class GoToEsubIndex(
                    val applyNumber: String,
                    val targetClass: Class<*>
                ) : NextAction()

                data class GoToEsubNotCompleted(
                    val applyNumber: String,
                    val targetClass: Class<*>
                ) : NextAction()
            }

            sealed class SIListState {
                data object Loading : SIListState()
                data class ShowData(val listGetSILatestResponse: List<GetSILatestResponse>) : SIListState()
                data object ErrorRetry : SIListState()
            }

            sealed class EsubListState {
                data object Loading : EsubListState()
                data class ShowData(val listGetEsubListResponse: List<GetEsubListResponse>) : EsubListState()
                data object ErrorRetry : EsubListState()
            }

            sealed class PolicyListState {
                data object Loading : PolicyListState()
                data class ShowData(val listPolisResponse: List<PolisResponse>) : PolicyListState()
                data object ErrorRetry : PolicyListState()
            }

        }
    }
}
