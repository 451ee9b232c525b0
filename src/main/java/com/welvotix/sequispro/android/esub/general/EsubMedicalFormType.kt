package com.welvotix.sequispro.android.esub.general

/**
 * The medical form pages, in the order of ErrorSection's medical sections; the form titles are keyed by ordinal.
 */
enum class EsubMedicalFormType {
    HEALTH,
    DISABILITY,
    ACCIDENT,
    HIGH_RISK_ACTIVITY,
    PHYSICAL_CHECK,
    HIV_AIDS,
    BMIS,
    HABITS,
    DIAGNOSE_DISEASE,
    GENETICAL_DISEASE,
    WOMEN_ONLY,
    PRIVATE_DOCTOR,
    WOMENONLY_RIDER_EPCIP,
    WAITING_PERIOD
}
