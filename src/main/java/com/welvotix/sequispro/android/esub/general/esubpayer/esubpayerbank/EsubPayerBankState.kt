/*
 * Lists the outcomes the payer-bank flow can report: loading, a field list to show, an error
 * message, or the saved Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerBankState {
    /**
     * A singleton object, as loading carries no data.
     */
    object Loading : EsubPayerBankState()

    data class SubmitField(
        val listFieldViewParams: List<FieldViewParam>
    ) :
        EsubPayerBankState()

    data class Error(val error: String) : EsubPayerBankState()

    data class Saved(val esub: Esub) : EsubPayerBankState()
}
