/*
 * Declares monitoring queries as Singles: a branch summary list, and monthly or productivity data
 * for one branch between start and end period strings, plus methods that adjust start and end
 * DateTime values.
 */
package com.welvotix.sequispro.android.aep.monitoring.useCase;

import com.welvotix.sequispro.android.aep.api.BranchResponse;
import com.welvotix.sequispro.android.aep.api.MonthlyData;
import com.welvotix.sequispro.android.aep.api.ProductivityData;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface MonitoringUseCase {
    Single<List<BranchResponse>> getMonitoringSummary();

    Single<MonthlyData> getMonitoring(String branchCode, String startPeriod, String endPeriod);

    Single<ProductivityData> getProductivityMonitoring(String branchCode, String startPeriod, String endPeriod);

    DateTime adjustStartDate(DateTime startDate);

    DateTime adjustEndDate(DateTime endDate);
}
