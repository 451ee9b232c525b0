package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * The order runs YEARLY through MONTHLY, then SINGLE. values() keeps this order, with YEARLY at
 * ordinal 0.
 */
public enum PaymentFrequency {
    YEARLY,
    HALF_YEARLY,
    QUARTERLY,
    MONTHLY,
    SINGLE;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
