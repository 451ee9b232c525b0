package com.welvotix.sequispro.android.esub.sofi

/**
 * The agent's report pages of a SOFI insured, in the order of the general agent report.
 */
enum class EsubSOFIInsuredAgentReportFormType {
    RELATION,
    MINDBODYHEALTHY,
    DIRECT_MEETING,
    INCORRECT_ANSWER,
    CANCELLATION,
    EXAMINED_DATA,
    ADDITIONAL_EXPLAIN,
    IDENTITY_VALIDATE,
    DOMICILE
}
