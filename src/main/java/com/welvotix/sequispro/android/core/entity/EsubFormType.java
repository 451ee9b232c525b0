/*
 * Two form types, GENERAL and SOFI, with an EnumEntries list of both built once from values().
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EsubFormType {
    GENERAL,
    SOFI;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
