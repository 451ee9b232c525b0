/*
 * Stores the arguments of one MonitoringListPieChart call and repeats it when called with a
 * Composer and an int. Only the changed flags are altered: their lowest bit is set, so 4 becomes
 * 5, and they pass through DateFormatter.updateChangedFlags. Modifier, UI data, callback and the
 * defaults word go through unchanged.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import functions.Function2;

import lang.Unit;

public final class ComposeMonitoringListPieChartLambda implements Function2 {
    public final Modifier modifier;
    public final MonitoringListPieChartUIData uiData;
    /**
     * The same callback instance is handed on at every invoke, so selections keep reaching the
     * listener supplied at construction.
     */
    public final MonitoringPieChartCallback callback;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeMonitoringListPieChartLambda(Modifier modifier, MonitoringListPieChartUIData uiData, MonitoringPieChartCallback callback, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.uiData = uiData;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int forceFlag = 1;
        int mergedFlags = this.changedFlags | forceFlag;
        int updatedFlags = DateFormatter.updateChangedFlags(mergedFlags);
        MonitoringPieChartCallback callback = this.callback;
        int defaultFlags = this.defaultFlags;

        Modifier modifier = this.modifier;
        MonitoringListPieChartUIData uiData = this.uiData;
        ComposeMonitoringListPieChartKt.MonitoringListPieChart(modifier, uiData, callback, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
