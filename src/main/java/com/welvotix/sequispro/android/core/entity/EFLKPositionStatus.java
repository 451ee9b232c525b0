/*
 * Status values for an EFLK record: UNSET first, then draft, sent, approved, cancelled and
 * sent-back states; getEntries returns all ten in declaration order.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EFLKPositionStatus {
    UNSET,
    DRAFT,
    DRAFT_EMAIL_UNVERIFIED,
    DRAFT_WAITING_CONFIRMATION,
    DRAFT_EXPIRED_LINK,
    SENT_TO_BP,
    SENT_TO_CAD,
    CAD_APPROVED,
    CANCELLED,
    SENT_BACK;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
