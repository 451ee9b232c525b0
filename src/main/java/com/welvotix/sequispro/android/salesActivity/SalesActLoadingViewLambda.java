/*
 * Defers a call to SalesActLoadingView, holding a width, a height and a flag value until it is
 * invoked with a Composer.
 */
package com.welvotix.sequispro.android.salesActivity;

import R8.Unit;
import W.Composer;
import W.DateFormatter;

import e9.Function2;

public final class SalesActLoadingViewLambda implements Function2 {

    public final int i;

    public final float widthDp;

    public final float heightDp;

    public SalesActLoadingViewLambda(int i, float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.i = i;
    }

    @Override
    public final Object invoke(Object front, Object onClick) {
        Composer currentComposer = (Composer) front;
        ((Integer) onClick).getClass();
        // The second invoke argument must be an Integer and is otherwise ignored; i enters
        // updateChangedFlags with its low bit set, e.g. 8 becomes 9.
        SalesActLoadingViewKt.SalesActLoadingView(
                this.widthDp,
                this.heightDp,
                currentComposer,
                DateFormatter.updateChangedFlags(this.i | 1)
        );
        return Unit.INSTANCE;
    }

}
