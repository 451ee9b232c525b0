/*
 * Zero-argument action that returns r_2.P applied to the stored date (or to today when none was
 * stored) and V_2.f; both modes run exactly the same code.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import W.V_2;
import W.r_2;

import org.joda.time.LocalDate;

public final class DefaultDateLambda implements e9.a_2 {
    public final LocalDate date;
    public final int mode;

    public DefaultDateLambda(LocalDate localDate, int mode) {
        this.mode = mode;
        this.date = localDate;
    }

    @Override
    public final Object invoke() {
        // Falls back to today when no date was given.
        switch (this.mode) {
            case 0:
                LocalDate localDate = this.date;
                if (localDate == null) {
                    // Evaluated on each invoke in the default time zone, so a null date yields the
                    // date at call time, not at construction.
                    localDate = LocalDate.now();
                }
                return r_2.P(localDate, V_2.f);
            default:
                LocalDate localDate2 = this.date;
                if (localDate2 == null) {
                    localDate2 = LocalDate.now();
                }
                return r_2.P(localDate2, V_2.f);
        }
    }
}
