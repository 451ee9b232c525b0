/*
 * Sealed set of results: Loading and ErrorRetry are payload-free singletons, while Error carries a
 * message, SubmitField a field list and Saved an Esub.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubInsuredWorkState {
    data object ErrorRetry : EsubInsuredWorkState()

    data object Loading : EsubInsuredWorkState()

    data class Error(
        val error: String
    ) : EsubInsuredWorkState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubInsuredWorkState()

    data class Saved(
        val esub: Esub
    ) : EsubInsuredWorkState()
}
