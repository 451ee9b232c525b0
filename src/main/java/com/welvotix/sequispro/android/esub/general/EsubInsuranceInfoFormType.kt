package com.welvotix.sequispro.android.esub.general

/**
 * The insurance-info pages: insurance applied for elsewhere and insurance rejected.
 */
enum class EsubInsuranceInfoFormType {
    APPLIED_INSURANCE,
    REJECTED_INSURANCE
}
