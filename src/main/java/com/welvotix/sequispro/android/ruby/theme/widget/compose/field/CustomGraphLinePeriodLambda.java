/*
 * Stores a modifier, a PickPeriodItem and flags so invoke can repeat one PickPeriodItemRow call
 * with the composer it receives.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import W.q;
import W.r_2;

import i0.o_2;

public final class CustomGraphLinePeriodLambda implements e9.e_2 {
    public final o_2 modifier;

    public final PickPeriodItem periodItem;
    public final int changedFlags;

    public CustomGraphLinePeriodLambda(o_2 modifier, PickPeriodItem periodItem, int changedFlags) {
        this.modifier = modifier;
        this.periodItem = periodItem;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object indexObj) {
        q composer = (q) composerObj;
        ((Integer) indexObj).intValue();
        // Despite its name, index holds the adjusted flags: for example, stored 2 becomes 2 | 1 =
        // 3 before r_2.Z.
        int index = r_2.Z(this.changedFlags | 1);
        ComposeFieldCustomGraphLinePeriodKt.PickPeriodItemRow(modifier, periodItem, composer, index);
        return R8.q.a;
    }
}
