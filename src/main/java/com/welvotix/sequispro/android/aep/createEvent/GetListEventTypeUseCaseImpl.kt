/*
 * Loads the create-event form's initial data by chaining Single calls in order: event types, then
 * branches, then the agent. The first two results form an Update with no branch selected. That
 * Update is rebuilt with the agent's branchId as the selected branch, and any failing call fails
 * the whole Single.
 */
package com.welvotix.sequispro.android.aep.createEvent

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway

import io.reactivex.rxjava3.core.Single

internal class GetListEventTypeUseCaseImpl(
    private val aepService: AEPService,
    private val agentGateway: AgentGateway
) : HandleInitCreateEventUseCase {

    override fun getInitData(): Single<CreateEventResult.Update> =
        aepService.getEventTypes().flatMap { eventType ->
            aepService.getBranches().map { listBranch ->
                CreateEventResult.Update(
                    selectedBranchId = null,
                    list = eventType,
                    listBranch = listBranch
                )
            }
        }.flatMap { updateData ->
            agentGateway.getAgents().map { agent ->
                CreateEventResult.Update(
                    selectedBranchId = agent.branchId.toString(),
                    list = updateData.list,
                    listBranch = updateData.listBranch
                )
            }
        }
}
