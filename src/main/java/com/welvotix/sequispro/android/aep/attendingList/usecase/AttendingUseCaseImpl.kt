package com.welvotix.sequispro.android.aep.attendingList.usecase

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.attendingList.AttendingData
import io.reactivex.rxjava3.core.Single

class AttendingUseCaseImpl(
    private val service: AEPService
) : AttendingUseCase {

    override fun getListAttending(id: Int): Single<List<AttendingData.AttendingAgent>> {
        // Attending agents come first, followed by non-attending ones, each group in response
        // order. Two empty groups give an empty list.
        return service.getListAttending(id)
            .map { response ->
                response.attendingAgent + response.nonAttendingAgent
            }
    }
}
