package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * Three states. ERROR sits between NOT_COMPLETE and COMPLETE in ordinal order.
 */
public enum EsubCompletionStatus {
    NOT_COMPLETE,
    ERROR,
    COMPLETE;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
