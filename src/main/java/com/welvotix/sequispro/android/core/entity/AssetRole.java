/*
 * Lists the roles a party can hold, with an EnumEntries list of all five constants built once from
 * values().
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AssetRole {
    POLICY_HOLDER,
    INSURED,
    PAYER,
    INSURED_PARENT,
    AGENT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
