/*
 * Five payment frequencies, yearly down to monthly plus SINGLE, with a cached EnumEntries list in
 * declaration order.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PaymentFrequency {
    YEARLY,
    HALF_YEARLY,
    QUARTERLY,
    MONTHLY,
    SINGLE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
