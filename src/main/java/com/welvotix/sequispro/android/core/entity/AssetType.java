package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * values() lists the constants in declaration order, so inserting one shifts every later ordinal.
 */
public enum AssetType {
    KTP,
    AKTE_LAHIR,
    PASSPORT,
    SIGNATURE,
    OTHER;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
