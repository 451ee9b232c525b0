package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * Three roles. AssetRole repeats these and adds two more.
 */
public enum Role {
    POLICY_HOLDER,
    INSURED,
    PAYER;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
