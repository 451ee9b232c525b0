package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * USD is declared first, so it has ordinal 0 and leads values().
 */
public enum Currency {
    USD,
    IDR;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
