package com.welvotix.sequispro.android.esub.sofi

/**
 * The pages of one SOFI insured (EsubSOFIInsuredSubIndexActivity's rows).
 */
enum class EsubSOFIInsuredSubFormType {
    SELF_DATA,
    ADDRESS,
    WORK,
    FAMILY_INFO,
    MEDICAL,
    AGENT_REPORT,
    ASSET
}
