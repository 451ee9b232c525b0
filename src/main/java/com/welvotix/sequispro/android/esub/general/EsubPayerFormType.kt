package com.welvotix.sequispro.android.esub.general

/**
 * The payer's form pages. EsubGeneralUsecaseImpl.applyFieldValues copies by ordinal, so the order is that of its branches.
 */
enum class EsubPayerFormType {
    SELF_DATA,
    ADDRESS,
    WORK,
    TAX,
    BANK,
    PAYMENT
}
