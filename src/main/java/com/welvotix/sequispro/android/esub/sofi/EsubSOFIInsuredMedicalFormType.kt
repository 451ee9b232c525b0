package com.welvotix.sequispro.android.esub.sofi

/**
 * The medical pages of a SOFI insured: the general medical pages, then the parents' (medical condition, cancer or
 * brain disease, heavy smoker) and the child's (congenital defects, premature birth).
 */
enum class EsubSOFIInsuredMedicalFormType {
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
    MEDICAL_CONDITION,
    CANCER_BRAIN_DISEASE,
    HEAVY_SMOKER,
    CONGENITAL_DEFECTS_DISEASES,
    PREMATURE_BIRTH
}
