package com.welvotix.sequispro.android.esub.sofi

/**
 * The sections of a SOFI SPAJ's index, in the order its rows are numbered; EsubSOFIIndexActivity opens a section's
 * screen by the row's name.
 */
enum class EsubSOFIIndexFormType {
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
