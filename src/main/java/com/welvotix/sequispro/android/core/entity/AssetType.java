/*
 * Lists the asset types, KTP through OTHER, and caches an EnumEntries list of every constant,
 * built once from values().
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AssetType {
    KTP,
    AKTE_LAHIR,
    PASSPORT,
    SIGNATURE,
    OTHER;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
