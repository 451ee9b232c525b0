/*
 * Kinds of general master data: UNSET plus ten EFLK lists such as bank, province and religion;
 * getEntries returns all eleven constants in declaration order.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum GeneralMasterType {
    UNSET,
    EFLK_CONTACT,
    EFLK_ADDRESSTYPE,
    EFLK_BANK,
    EFLK_CHANNEL,
    EFLK_EDUCATION,
    EFLK_FAMILYRELATION,
    EFLK_IDENTITY,
    EFLK_MARITAL,
    EFLK_PROVINCE,
    EFLK_RELIGION;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
