package com.welvotix.sequispro.android.esub.general

/**
 * The sections of one SPAJ's index, in the order its rows are numbered; EsubIndexActivity opens a section's screen by
 * the row's name.
 */
enum class EsubIndexFormType {
    POLICY_HOLDER,
    INSURED,
    PAYER,
    BENEFICIARY,
    INVESTMENT,
    INSURANCE_INFO,
    MEDICAL,
    AGENT_REPORT,
    ASSET
}
