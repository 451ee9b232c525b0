/*
 * Monitoring sort orders: FYAP A, FYAP B and total agent, each descending then ascending, plus A
 * to Z and Z to A, eight constants in all.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MonitoringSortBy {
    FYAP_A_DESCENDING,
    FYAP_A_ASCENDING,
    FYAP_B_DESCENDING,
    FYAP_B_ASCENDING,
    TOTAL_AGENT_DESCENDING,
    TOTAL_AGENT_ASCENDING,
    A_TO_Z,
    Z_TO_A;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
