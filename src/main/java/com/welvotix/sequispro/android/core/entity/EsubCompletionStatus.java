/*
 * Three completion states, NOT_COMPLETE, ERROR and COMPLETE, exposed in that declaration order
 * through the cached getEntries list.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EsubCompletionStatus {
    NOT_COMPLETE,
    ERROR,
    COMPLETE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
