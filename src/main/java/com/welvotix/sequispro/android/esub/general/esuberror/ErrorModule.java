/*
 * Top-level areas an error can be filed under. getEntries returns one list built once from
 * values(), so callers do not copy the array on each call.
 */
package com.welvotix.sequispro.android.esub.general.esuberror;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorModule {
    POLICY_HOLDER,
    INSURED,
    PAYER,
    BENEFICIARY,
    INVESTMENT,
    INSURANCE_INFO,
    MEDICAL,
    AGENT_REPORT,
    ASSET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
