package com.welvotix.sequispro.android.esub.general

/**
 * The insured's form pages. EsubGeneralUsecaseImpl.mergeFieldValues copies by ordinal, so the order is that of its branches.
 */
enum class EsubInsuredFormType {
    SELF_DATA,
    ADDRESS,
    WORK,
    FAMILY_INFO
}
