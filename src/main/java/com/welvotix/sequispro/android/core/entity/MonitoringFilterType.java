/*
 * The six monitoring filter kinds, PERIOD through REVIEW, with a cached EnumEntries list in
 * declaration order.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MonitoringFilterType {
    PERIOD,
    VIEW_BY,
    SOURCE_BY,
    SORT_BY,
    ACTIVITY,
    REVIEW;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
