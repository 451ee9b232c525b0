/*
 * Pairs each notification key constant with a fixed lowercase string, for example notification_id
 * for KEY_NOTIFICATION_ID and is_review for KEY_ISREVIEW.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum NotificationKey {
    KEY_ACTION("action"),
    KEY_OBJECT("object"),
    KEY_TYPE("type"),
    KEY_NOTIFICATION_ID("notification_id"),
    KEY_KEY("key"),
    KEY_ISREVIEW("is_review"),
    KEY_NOTIFICATION_KEY("notification_key");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    NotificationKey(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the paired string, not name(), so KEY_KEY yields key.
     */
    public final String getValue() {
        return this.value;
    }
}
