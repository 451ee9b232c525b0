/*
 * Loads four-box monitoring data as RxJava Singles, mostly keyed by a Joda DateTime. The
 * by-branch, by-box and by-box-and-region queries take both a selected and a full region-branch
 * list. Branch detail instead takes an explicit region id and branch code, and last update comes
 * back as a plain String.
 */
package com.welvotix.sequispro.android.fourbox.usecase;

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailAgentListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailBranchListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailRegionListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface FourBoxUsecase {

	/**
	 * The month's regions with their branches, mapped from the server's branch list.
	 */
	Single<List<MonitoringRegionBranch>> getIndex(DateTime time);

	Single<List<FourBoxGetIndexResponse>> getIndexByBranch(DateTime time, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

	/**
	 * Narrowest query: one box, one region by numeric id, and one branch by code.
	 */
	Single<List<FourBoxGetDetailAgentListResponse>> getDetailByBranch(DateTime time, String boxCode, long regionId, String branchCode);

	/**
	 * Puts the box code first and the DateTime last, unlike its siblings, so positional callers
	 * must follow this order.
	 */
	Single<List<FourBoxGetDetailRegionListResponse>> getDetailByBox(String boxCode, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch, DateTime time);

	Single<List<FourBoxGetDetailBranchListResponse>> getDetailByBoxAndRegion(DateTime time, String boxCode, long regionId, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

	Single<String> getLastUpdate();

	/**
	 * Returns growth responses, not branch responses, for one box code at the given time.
	 */
	Single<List<FourBoxGetGrowthResponse>> getBranchList(DateTime time, String boxCode);
}
