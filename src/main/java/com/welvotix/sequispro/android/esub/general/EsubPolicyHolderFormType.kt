package com.welvotix.sequispro.android.esub.general

/**
 * The policy holder's form pages, in the order of its index rows.
 */
enum class EsubPolicyHolderFormType {
    SELF_DATA,
    ADDRESS,
    WORK,
    TAX,
    BANK,
    FAMILY_INFO,
    OTHER
}
