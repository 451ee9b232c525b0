package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalHabitIntent {
    /**
     * @param esub main entity
     */
    data class Init(val esub: Esub) : EsubMedicalHabitIntent()

    /**
     * Equality still compares both properties; only toString and hashCode change order, staying
     * consistent with equals.
     */
    data class ClickSave(
        val lastListFieldViewParam: List<FieldViewParam>,
        val esub: Esub
    ) : EsubMedicalHabitIntent() {
        // esub comes first in the printed form and in the hash
        override fun toString(): String =
            "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        /**
         * Example: esub hash 2 and list hash 5 give 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int = esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }

    /**
     * @param esub the related esub
     * @param lastListFieldViewParam list of FieldViewParam object
     * @param changedFieldId id of changed field
     */
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalHabitIntent()
}
