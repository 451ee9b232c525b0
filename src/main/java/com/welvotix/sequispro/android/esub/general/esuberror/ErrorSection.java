/*
 * Finer-grained sections an error can point to, from personal data and payment through medical
 * questions to relation, agent report and asset parts. The SOFI_INSURED_ constants form a separate
 * group split by main, mother, father and child, with medical subsections.
 */
package com.welvotix.sequispro.android.esub.general.esuberror;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorSection {
    SELF_DATA,
    ADDRESS,
    WORK,
    TAX,
    BANK,
    FAMILY_INFO,
    OTHER,
    PAYMENT,
    APPLIED_INSURANCE,
    REJECTED_INSURANCE,
    HEALTH,
    DISABILITY,
    ACCIDENT,
    HIGH_RISH_ACTIVITY,
    PHYSICAL_CHECK,
    HIV_AIDS,
    BMIS,
    HABITS,
    DIAGNOSE_DISEASE,
    GENETICAL_DISEASE,
    WOMEN_ONLY,
    PRIVATE_DOCTOR,
    WOMENONLY_RIDER_EPCIP,
    WAITING_PERIOD,
    RELATION,
    MINDBODYHEALTHY,
    DIRECT_MEETING,
    INCORRECT_ANSWER,
    CANCELLATION,
    EXAMINED_DATA,
    ADDITIONAL_EXPLAIN,
    IDENTITY_VALIDATE,
    DOMICILE,
    DIRECT_NONDIRECT,
    SOFI_INSURED_MAIN,
    SOFI_INSURED_MOTHER,
    SOFI_INSURED_FATHER,
    SOFI_INSURED_CHILD,
    SOFI_INSURED_MEDICAL,
    SOFI_INSURED_MEDICAL_MEDICALCONDITION,
    SOFI_INSURED_MEDICAL_CANCERBRAINDISEASE,
    SOFI_INSURED_MEDICAL_HEAVYSMOKER,
    SOFI_INSURED_MEDICAL_CONGENITALDEFECTSDISEASES,
    SOFI_INSURED_MEDICAL_PREMATUREBIRTH,
    SOFI_INSURED_AGENTREPORT,
    SOFI_INSURED_ASSET;

    /**
     * Built once when the class loads, and getEntries hands out this same list. Its order follows
     * declaration order, so reordering the constants changes both list positions and ordinal
     * values.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
