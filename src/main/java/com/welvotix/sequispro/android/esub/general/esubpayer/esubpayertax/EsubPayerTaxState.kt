/*
 * Sealed set of payer tax screen states: a loading marker with no data, a field list to render,
 * the saved Esub, or an error message.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerTaxState {

    object Loading : EsubPayerTaxState()

    /**
     * Carries the full field list, not just changed fields.
     */
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubPayerTaxState()

    data class Saved(
        val esub: Esub
    ) : EsubPayerTaxState()

    data class Error(
        val error: String
    ) : EsubPayerTaxState()
}
