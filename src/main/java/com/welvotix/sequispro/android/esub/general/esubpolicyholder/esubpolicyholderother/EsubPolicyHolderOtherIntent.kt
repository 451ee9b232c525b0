package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import com.welvotix.sequispro.android.core.entity.Esub

/**
 * Each intent carries the current Esub rather than relying on held state.
 */
sealed class EsubPolicyHolderOtherIntent {

    data class Init(val esub: Esub) : EsubPolicyHolderOtherIntent()

    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<*>) :
        EsubPolicyHolderOtherIntent()


    /**
     * lastListFieldViewParam is untyped (List<*>), so its elements must be cast by whoever reads
     * them.
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<*>,
        val changedFieldId: Int
    ) :
        EsubPolicyHolderOtherIntent()
}
