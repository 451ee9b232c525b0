package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

/**
 * Who signs a SOFI SPAJ on its review: the agent, the policy holder, the main insured (when not the policy holder),
 * the mother's, father's and child's insured, and a parent for a main insured under 18. The signature row's click
 * picks the SPAJ by this order.
 */
enum class EsubSOFIReviewSignatureType {
    AGENT,
    POLICY_HOLDER,
    INSURED_MAIN,
    INSURED_MOTHER,
    INSURED_FATHER,
    INSURED_CHILD,
    PARENT,
}
