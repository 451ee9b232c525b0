/*
 * Defers a call to TargetBottomSheetItem, holding the Modifier (kept in the field named composer),
 * a height and a flag value until it is invoked with a Composer.
 */
package com.welvotix.sequispro.android.salesActivity;

import R8.Unit;
import W.Composer;
import W.DateFormatter;

import i0.Modifier;

import e9.Function2;

public final class TargetBottomSheetLambda implements Function2 {

    public final Modifier composer;

    public final float heightDp;

    public final int i;

    public TargetBottomSheetLambda(Modifier modifier, float heightDp, int i) {
        this.composer = modifier;
        this.heightDp = heightDp;
        this.i = i;
    }

    @Override
    public final Object invoke(Object front, Object onClick) {
        Composer currentComposer = (Composer) front;
        ((Integer) onClick).intValue();
        // i | 1 keeps the lowest bit set before updateChangedFlags, e.g. 0 becomes 1; invoke
        // returns Unit.INSTANCE.
        TargetBottomSheetKt.TargetBottomSheetItem(
                this.composer,
                this.heightDp,
                currentComposer,
                DateFormatter.updateChangedFlags(this.i | 1)
        );
        return Unit.INSTANCE;
    }

}
