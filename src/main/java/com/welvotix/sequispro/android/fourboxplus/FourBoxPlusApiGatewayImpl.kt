package com.welvotix.sequispro.android.fourboxplus

import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import io.reactivex.rxjava3.core.Single

class FourBoxPlusApiGatewayImpl(
    val api: FourBoxPlusApi
) : FourBoxPlusApiGateway {

    override fun getLastUpdate(): Single<String> {
        // A null lastUpdatedAt throws inside map, so the Single errors instead of emitting null.
        return api.getLastUpdate().map { it.lastUpdatedAt ?: throw KotlinNullPointerException() }
    }

    override fun getIndex(requestBody: String?, distributor: String?, lstCode: String?): Single<List<FourBoxPlusGetIndexResponse>> {
        return api.getIndex(requestBody, distributor, lstCode)
    }

    override fun getDetailByRegion(requestBody: String?, distributor: String?, region: String, rbaCode: String?): Single<List<FourBoxPlusGetDetailResponse>> {
        // Region detail goes to api.getDetailByBranch, and getDetailByBranch below goes to
        // api.getDetailByRegion. Keep this pairing together when renaming either side.
        return api.getDetailByBranch(requestBody, distributor, region, rbaCode)
    }

    override fun getBranchList(type: String?): Single<List<MonitoringGetBranchListResponse>> {
        return api.getBranchList(type)
    }

    override fun getDetailByBox(requestBody: String?, distributor: String?, type: String?, rbaCode: String?): Single<List<FourBoxPlusGetDetailResponse>> {
        return api.getDetailByBox(requestBody, distributor, type, rbaCode)
    }

    override fun getDetailByBranch(requestBody: String?, distributor: String?, region: String, rbaCode: String?): Single<List<FourBoxPlusGetDetailResponse>> {
        return api.getDetailByRegion(requestBody, distributor, region, rbaCode)
    }
}
