/*
 * Sales-monitoring data source in which every call returns an RxJava Single. getSummary yields a
 * DateTime and getFilters yields the region-branch list. The other five each take a date plus the
 * selected and the full region-branch lists.
 */
package com.welvotix.sequispro.android.salesmonitoring.usecase;

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch;
import com.welvotix.sequispro.android.core.server.contract.*;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface SalesMonitoringUsecase {
    /**
     * Go by return types rather than names: this one yields a total-online-lead response,
     * getSalesRanking a policy-info conversion response, and getSalesTarget an SI-detail response.
     */
    Single<SalesMonitoringGetTotalOnlineLeadResponse> getDailyActivity(DateTime dateTime);

    Single<List<MonitoringRegionBranch>> getFilters();

    Single<SalesMonitoringGetLeadConversionResponse> getSalesBreakdown(DateTime dateTime, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

    Single<SalesMonitoringGetSPAJDetailResponse> getSalesCount(DateTime dateTime, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

    Single<SalesMonitoringGetPolicyStatusResponse> getSalesPerformance(DateTime dateTime, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

    Single<SalesMonitoringGetPolicyInfoConversionResponse> getSalesRanking(DateTime dateTime, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

    Single<SalesMonitoringGetSIDetailResponse> getSalesTarget(DateTime dateTime, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

    Single<DateTime> getSummary();
}
