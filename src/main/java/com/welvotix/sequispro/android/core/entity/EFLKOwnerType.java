package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * There are only two owner types. ENTRIES is computed once, at class initialization.
 */
public enum EFLKOwnerType {
    MY_EFLK,
    MY_TEAM_EFLK;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
