/*
 * Wraps one composeProgressBar call of PresalesActivityMonitoringIndexActivity as a two-argument
 * Kotlin function. It forwards the stored i0.o_2 value and float, the composer passed to invoke,
 * and the stored flags with bit 1 set through W.r_2.Z.
 */
package com.welvotix.sequispro.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PresalesActivityMonitoringIndexLambda implements Function2 {
    public final PresalesActivityMonitoringIndexActivity activity;
    public final i0.o_2 composer;
    public final float value;
    /**
     * Only these stored flags reach the call, so a stored 0 is sent as 0 | 1 = 1 and a stored 3
     * stays 3.
     */
    public final int changedFlags;

    public PresalesActivityMonitoringIndexLambda(PresalesActivityMonitoringIndexActivity activity, i0.o_2 composer, float value, int changedFlags) {
        this.activity = activity;
        this.composer = composer;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        W.q composerScope = (W.q) composerArg;
        ((Integer) changedArg).intValue();
        int initialValue = PresalesActivityMonitoringIndexActivity.DEFAULT_VALUE;
        int changed = W.r_2.Z(changedFlags | 1);
        // The W.q from invoke is passed third, after the stored i0.o_2 value and the float.
        activity.composeProgressBar(composer, value, composerScope, changed);
        return Unit.INSTANCE;
    }
}
