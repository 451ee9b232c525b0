/*
 * Sealed set of payer tax screen actions, each carrying the Esub it applies to; the editing and
 * saving actions also carry the whole current field list, and edits add the changed field's id.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubPayerTaxIntent {

    data class Init(
        val esub: Esub
    ) : EsubPayerTaxIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val fields: List<FieldViewParam>,
        val fieldId: Int
    ) : EsubPayerTaxIntent()

    data class ClickSave(
        val fields: List<FieldViewParam>,
        val esub: Esub
    ) : EsubPayerTaxIntent() {

        // esub comes first in text and hash, unlike the constructor order
        override fun toString(): String =
            "ClickSave(esub=$esub, fields=$fields)"

        /**
         * Built only from esub and fields, the two properties the generated equals compares, so
         * equal ClickSave objects get the same hash.
         */
        override fun hashCode(): Int =
            esub.hashCode() * 31 + fields.hashCode()
    }
}
