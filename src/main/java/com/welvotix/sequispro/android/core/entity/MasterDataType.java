/*
 * Kinds of master data led by UNSET, from job category and income to bank name, nationality and
 * designation; getEntries returns all seventeen constants in declaration order.
 */
package com.welvotix.sequispro.android.core.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MasterDataType {
    UNSET,
    JOB_CATEGORY,
    INDUSTRY_TYPE,
    RELATION_TO_PH,
    GENDER,
    MARRIAGE_STATUS,
    INCOME_SOURCE,
    INCOME,
    PAYMENT_FREQUENCY,
    OTHER_INCOME,
    CERTI_TYPE,
    PAYMENT_METHOD_NEXT,
    BANKNAME,
    PAYMENT_METHOD,
    NATIONALITY,
    RELIGION,
    DESIGNATION;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
