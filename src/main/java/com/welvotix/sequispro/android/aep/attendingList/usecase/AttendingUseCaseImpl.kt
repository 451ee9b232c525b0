/*
 * Loads the attending list for an id from the service and joins the two groups into one list, with
 * attending agents first and then non-attending agents, each group in its received order.
 */
package com.welvotix.sequispro.android.aep.attendingList.usecase

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.api.AttendingAgent
import io.reactivex.rxjava3.core.Single

class AttendingUseCaseImpl(
    private val service: AEPService
) : AttendingUseCase {

    override fun getListAttending(id: Int): Single<List<AttendingAgent>> {
        return service.getListAttending(id)
            .map { response ->
                response.attendingAgent + response.nonAttendingAgent
            }
    }
}
