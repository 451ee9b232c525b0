/*
 * Acts as a two-argument composable lambda whose mode decides both the target and how the three
 * stored ints are used. Mode 0 casts receiver to o_2 and calls PolisListShimmer, forcing bit 0 of
 * secondValue into the flags. Any other mode casts receiver to
 * PresalesActivityMonitoringIndexActivity and calls ComposeContentRegion, forcing bit 0 of
 * thirdValue instead.
 */
package com.welvotix.sequispro.android;

import e9.e_2;
import i0.o_2;

public final class ScreenContentLambda implements e_2 {
    public final int mode;
    public final Object receiver;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public ScreenContentLambda(Object receiver, int firstValue, int secondValue, int thirdValue, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        R8.q unit = R8.q.a;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        Object receiver = this.receiver;
        int thirdValue = this.thirdValue;
        int mode = this.mode;
        W.q composer = (W.q) composerObj;
        Integer intObj = (Integer) changedObj;
        switch (mode) {
            case 0: {
                // getClass() here, and intValue() in the other branch, throw NullPointerException
                // on a null Integer; the number itself is ignored.
                intObj.getClass();
                int changedFlags = W.r_2.Z(secondValue | 1);
                PolisListActivityKt.PolisListShimmer((o_2) receiver, firstValue, composer, changedFlags, thirdValue);
                return unit;
            }
            default: {
                intObj.intValue();
                int defaultValue = PresalesActivityMonitoringIndexActivity.DEFAULT_VALUE;
                // Here thirdValue supplies the flags, so 4 becomes 5, while secondValue is passed
                // through untouched.
                int changedFlags = W.r_2.Z(thirdValue | 1);
                ((PresalesActivityMonitoringIndexActivity) receiver).ComposeContentRegion(firstValue, secondValue, composer, changedFlags);
                return unit;
            }
        }
    }
}
