/*
 * Two-argument action that repeats one of two composables with the composer it receives:
 * ComposeYearPickerItem when mode is 0, ComposePickPeriodYearMonthDialog otherwise. value is cast
 * per mode, to YearPickerItem or to String, and a mismatch fails with ClassCastException.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose;

import W.q;
import W.r_2;

import i0.o_2;

public final class YearPickerContentLambda implements e9.e_2 {
    public final Object value;
    // 0 renders a year picker item, anything else the year/month period dialog.
    public final int mode;
    public final o_2 modifier;

    public final int changedFlags;

    /**
     * Parameter order is modifier, value, flags, mode.
     */
    public YearPickerContentLambda(o_2 modifier, Object value, int changedFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int flag = this.mode;
        q c = (q) composerObj;
        Integer changed = (Integer) changedObj;
        switch (flag) {
            case 0: {
                // Unboxed only so that a null argument fails; the other branch checks for null
                // with getClass instead.
                changed.intValue();
                // Stored flags 4 reach r_2.Z as 4 | 1 = 5.
                int updatedFlags = r_2.Z(this.changedFlags | 1);
                ComposeCalendarKt.ComposeYearPickerItem(modifier, (YearPickerItem) value, c, updatedFlags);
                return R8.q.a;
            }
            default: {
                changed.getClass();
                int updatedFlags = r_2.Z(this.changedFlags | 1);
                ComposePickPeriodYearMonthDialogKt.ComposePickPeriodYearMonthDialog(modifier, (String) value, c, updatedFlags);
                return R8.q.a;
            }
        }
    }
}
