/*
 * Captures the arguments of NewSalesOtherMenuActivity.drawMenuItem so that invoke can call it
 * later with the supplied W.q and with changed's lowest bit set.
 */
package com.welvotix.sequispro.android;

public final class NewSalesOtherMenuComposeLambda implements e9.e_2 {
    public final NewSalesOtherMenuActivity activity;
    public final int changed;
    public final e9.a_2 onClick;
    public final i0.o_2 modifier;
    public final int size;
    public final int title;

    /**
     * The three ints are stored in constructor order as title, size and changed, so (a, m, 5, 10,
     * f, 2) gives title 5, size 10 and changed 2.
     */
    public NewSalesOtherMenuComposeLambda(NewSalesOtherMenuActivity newSalesOtherMenuActivity, i0.o_2 modifier, int i, int i2, e9.a_2 function0, int i3) {
        this.activity = newSalesOtherMenuActivity;
        this.modifier = modifier;
        this.title = i;
        this.size = i2;
        this.onClick = function0;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.q composer = (W.q) obj;
        ((Integer) obj2).getClass();
        int i = NewSalesOtherMenuActivity.DEFAULT_REQUEST_CODE;
        this.activity.drawMenuItem(this.modifier, this.title, this.size, this.onClick, composer, W.r_2.Z(this.changed | 1));
        return R8.q.a;
    }
}
