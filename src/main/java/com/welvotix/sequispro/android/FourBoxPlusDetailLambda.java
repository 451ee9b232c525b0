/*
 * Wraps one ValueRow call of FourBoxPlusDetailActivity as a two-argument Kotlin function. It
 * forwards the stored i0.o_2 value, name and amount, the composer passed to invoke, and the stored
 * flags with bit 1 set through W.r_2.Z.
 */
package com.welvotix.sequispro.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FourBoxPlusDetailLambda implements Function2 {
    public final FourBoxPlusDetailActivity activity;
    public final String name;
    public final i0.o_2 composer;
    public final double amount;
    /**
     * The second argument of invoke is ignored; only these stored flags decide what is forwarded,
     * so 6 is sent as 6 | 1 = 7.
     */
    public final int changedFlags;

    public FourBoxPlusDetailLambda(FourBoxPlusDetailActivity activity, i0.o_2 composer, String name, double amount, int changedFlags) {
        this.activity = activity;
        this.composer = composer;
        this.name = name;
        this.amount = amount;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        W.q composerScope = (W.q) composerArg;
        ((Integer) changedArg).intValue();
        int defaultFlag = FourBoxPlusDetailActivity.DEFAULT_FLAG;
        int changed = W.r_2.Z(changedFlags | 1);
        // The stored i0.o_2 value goes first and the W.q from invoke goes fourth, after name and
        // amount.
        activity.ValueRow(composer, name, amount, composerScope, changed);
        return Unit.INSTANCE;
    }
}
