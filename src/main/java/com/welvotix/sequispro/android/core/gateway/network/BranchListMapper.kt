/*
 * Turns a branch list response into a plain list of branch records, taking the attributes of each
 * item.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.contract.BaseResponseList
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import io.reactivex.rxjava3.functions.Function

object BranchListMapper : Function<BaseResponseList<MonitoringGetBranchListResponse>,List<MonitoringGetBranchListResponse>> {
    override fun apply(listResponse: BaseResponseList<MonitoringGetBranchListResponse>): List<MonitoringGetBranchListResponse> {
        // A null data field throws NullPointerException. Items whose attributes are null are
        // dropped by mapNotNull, so the result may be shorter than data.
        return listResponse.data!!.mapNotNull {
            it.attributes as MonitoringGetBranchListResponse?
        }
    }

}
