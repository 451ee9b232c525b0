/*
 * Two currencies, USD and IDR, with an EnumEntries list of both built once at class load.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Currency {
    USD,
    IDR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
