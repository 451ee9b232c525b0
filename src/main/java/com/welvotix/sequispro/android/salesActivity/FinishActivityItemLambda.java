/*
 * Wraps a call to FinishActivityItem as a two-argument function. It stores the item's modifier,
 * text, subtitle, click handler and two int flags, then passes them with the given Composer when
 * invoked.
 */
package com.welvotix.sequispro.android.salesActivity;

import R8.Unit;
import W.Composer;
import W.DateFormatter;

import i0.Modifier;

import e9.Function0;
import e9.Function2;

public final class FinishActivityItemLambda implements Function2 {

    public final Modifier composer;

    public final Function0 onClick;

    public final String subtitle;

    public final String text;

    public final int defaultFlags;

    public final int i;

    /**
     * Arguments map in order to composer (the modifier), text, subtitle, onClick, i and
     * defaultFlags.
     */
    public FinishActivityItemLambda(Modifier modifier, String str, String str2, Function0 function0, int i, int i2) {
        this.composer = modifier;
        this.text = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.i = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object front, Object onClick) {
        // The first argument must be a Composer and the second an Integer; a mismatch throws
        // ClassCastException, and the Integer's value is discarded.
        Composer currentComposer = (Composer) front;
        ((Integer) onClick).getClass();
        String str = this.text;
        // i | 1 sets the lowest bit before updateChangedFlags, e.g. i = 4 gives 5 and i = 5 stays
        // 5; defaultFlags passes unchanged.
        FinishActivityItemKt.FinishActivityItem(
                this.composer,
                str,
                this.subtitle,
                this.onClick,
                currentComposer,
                DateFormatter.updateChangedFlags(this.i | 1),
                this.defaultFlags
        );
        return Unit.INSTANCE;
    }

}
