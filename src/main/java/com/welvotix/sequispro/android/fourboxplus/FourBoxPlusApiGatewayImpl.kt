/*
 * Implements FourBoxPlusApiGateway by forwarding each call to FourBoxPlusApi. Nullable arguments
 * pass through unchanged, and every method except getLastUpdate returns the API's Single as is.
 */
package com.welvotix.sequispro.android.fourboxplus

import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import io.reactivex.rxjava3.core.Single

class FourBoxPlusApiGatewayImpl(
    val api: FourBoxPlusApi
) : FourBoxPlusApiGateway {

    override fun getLastUpdate(): Single<String> {
        // A Single cannot emit null, so a missing lastUpdatedAt fails the stream with
        // KotlinNullPointerException.
        return api.getLastUpdate().map { it.lastUpdatedAt ?: throw KotlinNullPointerException() }
    }

    override fun getIndex(period: String?, regionId: String?, branchId: String?): Single<List<FourBoxPlusGetIndexResponse>> {
        return api.getIndex(period, regionId, branchId)
    }

    override fun getDetailByRegion(period: String?, boxCode: String?, regionId: String, branchId: String?): Single<List<FourBoxPlusGetDetailResponse>> {
        // This calls api.getDetailByBranch, and regionId is the only required argument.
        return api.getDetailByBranch(period, boxCode, regionId, branchId)
    }

    override fun getBranchList(period: String?): Single<List<MonitoringGetBranchListResponse>> {
        return api.getBranchList(period)
    }

    override fun getDetailByBox(period: String?, boxCode: String?, regionId: String?, branchId: String?): Single<List<FourBoxPlusGetDetailResponse>> {
        return api.getDetailByBox(period, boxCode, regionId, branchId)
    }

    override fun getDetailByBranch(period: String?, boxCode: String?, regionId: String, branchId: String?): Single<List<FourBoxPlusGetDetailResponse>> {
        // This calls api.getDetailByRegion with the same four arguments in the same order.
        return api.getDetailByRegion(period, boxCode, regionId, branchId)
    }
}
