/*
 * Tells one's own EFLK records from the team's, with a cached EnumEntries list holding both
 * constants.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EFLKOwnerType {
    MY_EFLK,
    MY_TEAM_EFLK;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
