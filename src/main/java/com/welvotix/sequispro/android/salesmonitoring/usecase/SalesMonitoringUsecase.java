package com.welvotix.sequispro.android.salesmonitoring.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The five sales queries share one signature, a DateTime and two lists in fixed order; filters and
 * summary take no arguments.
 */
public interface SalesMonitoringUsecase {
    Single getDailyActivity(DateTime dateTime);

    SingleMap getFilters();

    Single getSalesBreakdown(DateTime dateTime, List list, List list2);

    Single getSalesCount(DateTime dateTime, List list, List list2);

    Single getSalesPerformance(DateTime dateTime, List list, List list2);

    Single getSalesRanking(DateTime dateTime, List list, List list2);

    Single getSalesTarget(DateTime dateTime, List list, List list2);

    SingleMap getSummary();
}
