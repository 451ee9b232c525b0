package com.welvotix.sequispro.android.fourboxplus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Every id is a String, matching the api's path and query parameters.
 */
public interface FourBoxPlusApiGateway {

	Single getIndex(String period, String regionId, String branchId);

	Single getDetailByBox(String period, String boxCode, String regionId, String branchId);

	Single getDetailByRegion(String period, String boxCode, String regionId, String branchId);

	Single getDetailByBranch(String period, String boxCode, String regionId, String branchId);

	/**
	 * Only this method returns an already mapped SingleMap.
	 */
	SingleMap getLastUpdate();

	Single getBranchList(String period);
}
