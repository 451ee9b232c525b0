/*
 * A callback that takes the index of the chosen end month and pairs it with the already chosen
 * start month. It then sends both as a date range to the monitoring view model of the fragment it
 * holds.
 */
package com.welvotix.sequispro.android.aep;

import com.welvotix.sequispro.android.aep.monitoring.MonitoringIntent;

import java.util.ArrayList;

import org.joda.time.DateTime;

public final class MonitoringDateRangeSelected implements e9.c_2 {
    public final ArrayList startMonthYears;
    public final int startIndex;
    public final ArrayList endMonthYears;
    public final MonitoringFragment fragment;

    public MonitoringDateRangeSelected(int startIndex, MonitoringFragment fragment, ArrayList startMonthYears, ArrayList endMonthYears) {
        this.startMonthYears = startMonthYears;
        this.startIndex = startIndex;
        this.endMonthYears = endMonthYears;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer that is a valid index into endMonthYears, or the cast or
        // the list lookup throws.
        int intValue = (Integer) obj;
        MonitoringFragment.MonthYear startDate = (MonitoringFragment.MonthYear) this.startMonthYears.get(this.startIndex);
        MonitoringFragment.MonthYear endDate = (MonitoringFragment.MonthYear) this.endMonthYears.get(intValue);
        // Both ends use day 1 at 01:01, so the range runs from the start of the first month to the
        // start of the last month.
        DateTime startTime = new DateTime(startDate.year, startDate.month, 1, 1, 1);
        DateTime endTime = new DateTime(endDate.year, endDate.month, 1, 1, 1);
        this.fragment.getViewModel().processIntent(new MonitoringIntent.initDateRange(startTime, endTime));
        return R8.q.a;
    }
}
