/*
 * Declares the four-box monitoring queries, each emitting a list of responses. The index takes a
 * period with region and branch filters, and growth takes a period and a box. The detail lists add
 * a box selector to drill into region, branch or agent rows, and getMonitoringBranchList supplies
 * branch choices for a period.
 */
package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailAgentListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailBranchListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailRegionListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse;
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface FourBoxApiGateway {
    Single<List<FourBoxGetIndexResponse>> getFourBoxIndex(String period, String regionIds, String branchCodes);
    /**
     * Period, region and summary share one signature: a period, a box, a region and a branch
     * filter.
     */
    Single<List<FourBoxGetDetailAgentListResponse>> getFourBoxDetailAgentList(String period, String box, String region, String branchCode);
    /**
     * Takes branchCodes in the plural, while the agent list takes a single branchCode; both also
     * take one region String.
     */
    Single<List<FourBoxGetDetailBranchListResponse>> getFourBoxDetailBranchList(String period, String box, String region, String branchCodes);
    /**
     * Growth takes only the period and the box, with no region or branch filter.
     */
    Single<List<FourBoxGetGrowthResponse>> getFourBoxGrowth(String period, String box);
    Single<List<FourBoxGetDetailRegionListResponse>> getFourBoxDetailRegionList(String period, String box, String regionIds, String branchCodes);
    /**
     * This is the only branch list here that takes a period; the sales and recruitment gateways'
     * branch lists take none.
     */
    Single<List<MonitoringGetBranchListResponse>> getMonitoringBranchList(String period);
}
