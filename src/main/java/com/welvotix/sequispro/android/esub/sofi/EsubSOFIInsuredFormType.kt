package com.welvotix.sequispro.android.esub.sofi

/**
 * The insured of a SOFI SPAJ: the main insured, and the mother, father and child that the SOFI riders
 * (SOFIPMOM, SOFIPDAD, SOFICHPR) add, each with its own SPAJ.
 */
enum class EsubSOFIInsuredFormType {
    MAIN,
    MOTHER,
    FATHER,
    CHILD
}
