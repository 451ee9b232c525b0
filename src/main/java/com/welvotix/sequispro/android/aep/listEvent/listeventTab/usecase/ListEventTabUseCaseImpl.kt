/*
 * Supplies the event tabs' data by forwarding each paged request straight to the AEP service and
 * deriving the filter value from the agent gateway. Every event query takes a page number and a
 * nullable search string and returns the service's Single unchanged. Paging, errors and threading
 * therefore come from the service and from how the caller subscribes. The filter call reads the
 * agent record and keeps only its agentCode.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.api.ListEventResponse
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import io.reactivex.rxjava3.core.Single

class ListEventTabUseCaseImpl(
    private val aepService: AEPService,
    private val agentGateway: AgentGateway
) : ListEventTabUseCase {
    override fun getUpcomingMonitoringEvents(
        page: Int,
        search: String?
    ): Single<ListEventResponse> {
        // A null search is passed on as-is; any handling of it belongs to the service.
        return aepService.getUpcomingMonitoringEvent(page, search)
    }

    override fun getUpcomingEvents(
        page: Int,
        search: String?
    ): Single<ListEventResponse> {
        return aepService.getUpcomingEvent(page, search)
    }

    override fun getEventFilter(): Single<String> {
        // Emits the agent code once; a gateway error passes through map untouched and reaches the
        // subscriber.
        return agentGateway.getAgents().map {
            it.agentCode
        }
    }

    override fun getOnGoingMonitoringEvents(
        page: Int,
        search: String?
    ): Single<ListEventResponse> {
        return aepService.getOnGoingMonitoringEvent(page, search)
    }

    override fun getInProgressEvents(
        page: Int,
        search: String?
    ): Single<ListEventResponse> {
        return aepService.getInProgressEvent(page, search)
    }

    override fun getFinishedEvents(
        page: Int,
        search: String?
    ): Single<ListEventResponse> {
        return aepService.getFinishedEvent(page, search)
    }

    override fun getMyEvents(
        page: Int,
        search: String?
    ): Single<ListEventResponse> {
        return aepService.getMyEvent(page, search)
    }

    override fun getFinishedMonitoringEvents(
        page: Int,
        search: String?
    ): Single<ListEventResponse> {
        return aepService.getFinishedMonitoringEvent(page, search)
    }

}
