/*
 * Repeats one of seven single-data widget calls, picked by classId, when invoked with a Composer
 * and an int. Each branch casts the shared data field to the type its target needs and forces the
 * lowest changed bit. It then runs DateFormatter.updateChangedFlags and passes modifier, data,
 * Composer and flags along. No defaults word is captured, so every call passes exactly four
 * arguments.
 */
package com.welvotix.sequispro.android.theme.widget;

import runtime.Composer;
import runtime.DateFormatter;

import ui.Modifier;

import functions.Function0;
import functions.Function2;

import android.net.Uri;

import java.util.List;

import lang.Unit;

public final class ComposeDispatchLambda implements Function2 {
    public final int classId;
    public final Modifier modifier;
    /**
     * Its runtime type must fit classId: String for 0, Function0 for 1, MonitoringListFunnelUIData
     * for 2, MonitoringPieChartVerticalUIData for 3, one of its Item values for 4, Uri for 5, and
     * List otherwise. A mismatch throws ClassCastException at invoke.
     */
    public final Object data;
    public final int changedFlags;

    public ComposeDispatchLambda(Modifier modifier, Object data, int changedFlags, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.data = data;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Any classId outside 0 to 5, negatives included, falls through to composePieChart instead
        // of failing.
        switch (classId) {
            case 0: {
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags | 1);
                ComposeDataNotFoundKt.showDataNotFound(modifier, (String) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags | 1);
                ComposeErrorRetryKt.showErrorWithRetry(modifier, (Function0) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags | 1);
                ComposeMonitoringListFunnelKt.MonitoringListFunnelContent(modifier, (MonitoringListFunnelUIData) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags | 1);
                ComposeMonitoringPieChartVerticalKt.ComposeMonitoringPieChartVertical(modifier, (MonitoringPieChartVerticalUIData) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags | 1);
                ComposeMonitoringPieChartVerticalKt.ComposeMonitoringPieChartVerticalItem(modifier, (MonitoringPieChartVerticalUIData.Item) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags | 1);
                ComposePdfViewKt.PdfView(modifier, (Uri) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = DateFormatter.updateChangedFlags(changedFlags | 1);
                ComposePieChartKt.composePieChart(modifier, (List) data, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
