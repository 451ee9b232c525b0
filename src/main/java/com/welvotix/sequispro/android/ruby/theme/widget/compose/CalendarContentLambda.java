/*
 * Stores the arguments of one ComposeCalendar call (a modifier, the minYear to maxYear range, the
 * selected year, a date callback and flags), so invoke can repeat that call with whatever composer
 * it receives.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose;

import W.q;
import W.r_2;

import i0.o_2;

public final class CalendarContentLambda implements e9.e_2 {
    public final o_2 modifier;

    public final int minYear;
    public final int maxYear;

    public final int selectedYear;

    public final e9.c_2 onDateSelected;
    public final int changedFlags;

    public CalendarContentLambda(o_2 modifier, int minYear, int maxYear, int selectedYear, e9.c_2 onDateSelected, int changedFlags) {
        this.modifier = modifier;
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.selectedYear = selectedYear;
        this.onDateSelected = onDateSelected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        q composer = (q) composerObj;
        Integer changed = (Integer) changedObj;
        // Only dereferences the boxed argument so that a null fails with NullPointerException; its
        // value is not used.
        changed.getClass();
        // For example, stored flags 6 become 6 | 1 = 7 before r_2.Z sees them.
        int updatedFlags = r_2.Z(this.changedFlags | 1);
        ComposeCalendarKt.ComposeCalendar(modifier, minYear, maxYear, selectedYear, onDateSelected, composer, updatedFlags);
        return R8.q.a;
    }
}
