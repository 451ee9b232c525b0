/*
 * Intents the accident form sends to the view model: the first load from an Esub, a change to one
 * field identified by changedFieldId, and a save carrying the current field list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalAccidentIntent {
    data class Init(val esub: Esub) : EsubMedicalAccidentIntent()

    data class ClickSave(
        val lastListFieldViewParam: List<FieldViewParam>,
        val esub: Esub
    ) : EsubMedicalAccidentIntent() {
        override fun toString(): String =
            "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        /**
         * Combines both properties as esub.hashCode() * 31 plus the list's hash; equals stays the
         * generated one.
         */
        override fun hashCode(): Int = esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalAccidentIntent()
}
