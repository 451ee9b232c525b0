package com.welvotix.sequispro.android.esub.general

/**
 * The agent's report pages; the form titles are keyed by ordinal.
 */
enum class EsubAgentReportFormType {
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
