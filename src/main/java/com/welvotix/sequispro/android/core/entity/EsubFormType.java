package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * values() follows this declaration order: GENERAL first, then SOFI.
 */
public enum EsubFormType {
    GENERAL,
    SOFI;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
