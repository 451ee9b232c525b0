/*
 * Declares the monitoring queries: a last-updated time String, the find-lead branch list and the
 * agents of one branch code, and four SP reports (index, branch, product, region). Each SP report
 * takes a period and a date type, and getSpBranch also takes a region id.
 */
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
    Single<String> getLastUpdated();
    /**
     * Takes no argument; getFindLeadListAgents then narrows the result to one branch by its code.
     */
    Single<List<GetFindLeadBranchesResponse>> getFindLeadBranches();
    Single<List<GetFindLeadListAgentResponse>> getFindLeadListAgents(String branchCode);
    Single<SpIndexResponse> getSpIndex(String period, String dateType);
    /**
     * This is the only SP report scoped by region; the others take just a period and a date type.
     */
    Single<SpBranchResponse> getSpBranch(String period, String regionId, String dateType);
    Single<SpProductResponse> getSpProduct(String period, String dateType);
    Single<SpRegionResponse> getSpRegion(String period, String dateType);
}
