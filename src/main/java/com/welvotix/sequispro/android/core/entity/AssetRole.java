package com.welvotix.sequispro.android.core.entity;

import a.a_2;
import enums.EnumEntries;

/**
 * This is wider than Role: it adds INSURED_PARENT and AGENT to the three shared roles.
 */
public enum AssetRole {
    POLICY_HOLDER,
    INSURED,
    PAYER,
    INSURED_PARENT,
    AGENT;

    private static final EnumEntries ENTRIES = a_2.q(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
