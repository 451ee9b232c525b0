/*
 * Contract for four-box plus data as RxJava Singles: last update comes back as a DateTime, and
 * getIndex gives the region-branch list. The detail queries take either selected and full
 * region-branch lists or an explicit region id and branch code.
 */
package com.welvotix.sequispro.android.fourboxplus;

import io.reactivex.rxjava3.core.Single;
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch;

import java.util.List;

import org.joda.time.DateTime;

public interface FourBoxPlusUsecase {

	Single<DateTime> getLastUpdate();

	Single<List<MonitoringRegionBranch>> getIndex(DateTime time);

	Single<List<FourBoxPlusGetIndexResponse>> getIndexByBranch(DateTime time, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

	Single<List<FourBoxPlusGetDetailResponse>> getDetailByBoxAndRegion(DateTime time, String boxCode, long regionId, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

	Single<List<FourBoxPlusGetDetailResponse>> getDetailByBranch(DateTime time, String boxCode, long regionId, String branchCode);

	/**
	 * As in the four-box use case, box detail takes the DateTime last.
	 */
	Single<List<FourBoxPlusGetDetailResponse>> getDetailByBox(String boxCode, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch, DateTime time);
}
