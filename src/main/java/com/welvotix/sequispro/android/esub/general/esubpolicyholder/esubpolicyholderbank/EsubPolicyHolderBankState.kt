/*
 * Defines the results the bank step can report: a field list to show, a saved Esub, an error text,
 * or loading.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

internal sealed class EsubPolicyHolderBankState {
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>): EsubPolicyHolderBankState()

    data class Saved(val esub: Esub): EsubPolicyHolderBankState()

    data class Error(val error: String): EsubPolicyHolderBankState()

    /**
     * Has no data, so one object serves all.
     */
    object Loading: EsubPolicyHolderBankState()
}
