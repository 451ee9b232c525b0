package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadListAgentResponse;
import com.welvotix.sequispro.android.core.server.contract.SpBranchResponse;
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse;
import com.welvotix.sequispro.android.core.server.contract.SpProductResponse;
import com.welvotix.sequispro.android.core.server.contract.SpRegionResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ExMonApiGateway {
    /**
     * Only the summary returns a mapped Single (the last update time); every other call here
     * returns the server's Single as is.
     */
    Single<String> getExMonSummary();
    Single<List<GetFindLeadBranchesResponse>> getExMonTypes();
    Single<List<GetFindLeadListAgentResponse>> getExMonByAgent(String branchCode);
    Single<SpIndexResponse> getExMonByPeriod(String period, String dateType);
    Single<SpBranchResponse> getExMonByRegion(String period, String regionId, String dateType);
    Single<SpProductResponse> getExMonDetails(String period, String dateType);
    Single<SpRegionResponse> getExMonTrend(String period, String dateType);
}
