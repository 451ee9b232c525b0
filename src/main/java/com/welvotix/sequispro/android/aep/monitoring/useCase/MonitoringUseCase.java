package com.welvotix.sequispro.android.aep.monitoring.useCase;

import io.reactivex.rxjava3.core.Single;

import org.joda.time.DateTime;

public interface MonitoringUseCase {
    Single getMonitoringSummary();

    Single getMonitoring(String branchCode, String startPeriod, String endPeriod);

    Single getProductivityMonitoring(String branchCode, String startPeriod, String endPeriod);

    DateTime adjustStartDate(DateTime startDate);

    DateTime adjustEndDate(DateTime endDate);
}
