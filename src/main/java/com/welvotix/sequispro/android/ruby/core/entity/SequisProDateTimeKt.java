/*
 * Converts a Joda LocalDate to a SequisProDate, passing its day of month, month and year in that
 * order.
 */
package com.welvotix.sequispro.android.ruby.core.entity;

import org.joda.time.LocalDate;

public final class SequisProDateTimeKt {
    public static final SequisProDate toSequisProDate(LocalDate localDate) {
        return new SequisProDate(localDate.getDayOfMonth(), localDate.getMonthOfYear(), localDate.getYear());
    }
}
