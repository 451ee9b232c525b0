/*
 * Closed set of screen states; because the class is sealed, a when expression over it is
 * exhaustive without an else branch.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerSelfDataState {

    /**
     * A single shared instance, since it carries no data.
     */
    object Loading : EsubPayerSelfDataState()

    data class SubmitField(
        val listFieldViewParams: List<FieldViewParam>
    ) : EsubPayerSelfDataState()

    data class Saved(
        val esub: Esub
    ) : EsubPayerSelfDataState()

    data class Error(
        val error: String
    ) : EsubPayerSelfDataState()
}
