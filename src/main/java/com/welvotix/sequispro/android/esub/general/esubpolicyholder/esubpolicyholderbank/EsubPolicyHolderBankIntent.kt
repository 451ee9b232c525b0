/*
 * Defines the inputs for the policy-holder bank step: a first load with an Esub, a field edit with
 * the latest field list and edited field id, and a save with that list.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPolicyHolderBankIntent {
    data class Init(
        val esub: Esub
    ) : EsubPolicyHolderBankIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubPolicyHolderBankIntent()

    data class ClickSave(
        val lastListFieldViewParam: List<FieldViewParam>,
        val esub: Esub
    ) : EsubPolicyHolderBankIntent() {
        // The esub comes first in the text and hash, ahead of the field list
        override fun toString(): String =
            "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        /**
         * equals stays generated over both properties, so equal saves still share this hash.
         */
        override fun hashCode(): Int = esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }
}
