package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

/**
 * Who signs a SPAJ on its review: the agent, the policy holder, the insured (when not the policy holder) and, for an
 * insured under 18, a parent.
 */
enum class EsubReviewSignatureType {
    AGENT,
    POLICY_HOLDER,
    INSURED,
    PARENTS,
}
