/*
 * Lists what the payer payment screen can be told to show: a new field list, a payment-method
 * confirmation prompt, an Esub after saving, a loading marker, or an error message.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerPaymentState {
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubPayerPaymentState()
    object ShowConfirmPaymentMethod : EsubPayerPaymentState()
    data class Saved(val esub: Esub) : EsubPayerPaymentState()
    object Loading : EsubPayerPaymentState()
    data class Error(val error: String) : EsubPayerPaymentState()
}
