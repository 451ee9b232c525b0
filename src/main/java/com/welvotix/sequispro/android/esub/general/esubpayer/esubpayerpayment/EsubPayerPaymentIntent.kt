/*
 * Defines the three inputs the payer payment screen reacts to. Each carries the Esub; the other
 * two also carry the latest field list, plus a changed field id or a confirm flag.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerPaymentIntent {
    data class Init(val esub: Esub) : EsubPayerPaymentIntent()
    data class OnFieldContentChange(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int) : EsubPayerPaymentIntent()
    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val shouldConfirmPaymentMethod: Boolean) : EsubPayerPaymentIntent()
}
