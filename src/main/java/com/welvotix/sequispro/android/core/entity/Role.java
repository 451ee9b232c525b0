/*
 * Three roles, POLICY_HOLDER, INSURED and PAYER, whose names also appear in AssetRole, with a
 * cached EnumEntries list.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Role {
    POLICY_HOLDER,
    INSURED,
    PAYER;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
