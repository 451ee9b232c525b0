package com.welvotix.sequispro.android.esub.general.esuberror;

import a.a_2;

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

    /**
     * Built once from values() when the class loads, and returned as is by getEntries.
     */
    private static final Y8.a_2 $ENTRIES = a_2.q(values());

    public static Y8.a_2 getEntries() {
        return $ENTRIES;
    }
}
