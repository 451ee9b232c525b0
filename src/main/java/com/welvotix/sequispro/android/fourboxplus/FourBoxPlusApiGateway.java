/*
 * String-typed layer over the four-box plus endpoints, mirroring FourBoxPlusApi's six methods by
 * name. Here last update yields a String rather than the API's response object. All detail methods
 * take period, box, region and branch in that order, even where the matching endpoint uses fewer.
 */
package com.welvotix.sequispro.android.fourboxplus;

import io.reactivex.rxjava3.core.Single;
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;
import java.util.List;

public interface FourBoxPlusApiGateway {

	Single<List<FourBoxPlusGetIndexResponse>> getIndex(String period, String regionId, String branchId);

	Single<List<FourBoxPlusGetDetailResponse>> getDetailByBox(String period, String boxCode, String regionId, String branchId);

	Single<List<FourBoxPlusGetDetailResponse>> getDetailByRegion(String period, String boxCode, String regionId, String branchId);

	Single<List<FourBoxPlusGetDetailResponse>> getDetailByBranch(String period, String boxCode, String regionId, String branchId);

	Single<String> getLastUpdate();

	Single<List<MonitoringGetBranchListResponse>> getBranchList(String period);
}
