/*
 * Lists the states the payer work screen renders: Loading, field parameters to submit, an Error
 * with its message, ErrorRetry, and Saved with an Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerWorkState {
    data class SubmitField(
        val fieldViewParams: List<FieldViewParam>,
    ): EsubPayerWorkState()

    data class Error(
        val error: String,
    ): EsubPayerWorkState()

    data object Loading: EsubPayerWorkState()

    data object ErrorRetry: EsubPayerWorkState()
    data class Saved(
        val esub: Esub,
    ): EsubPayerWorkState()
}
