/*
 * Defines the user actions the fragment sends to the HIV/AIDS view model, each carrying the Esub
 * it concerns. The field-change and save actions also carry the last full field list, so the view
 * model works from the whole form.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalHivAidsIntent {

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ): EsubMedicalHivAidsIntent()

    data class ClickSave(
        val lastListFieldViewParam: List<FieldViewParam>,
        val esub: Esub
    ): EsubMedicalHivAidsIntent() {
        override fun toString(): String =
            "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        /**
         * Combined as esub.hashCode() * 31 + list hash. The generated equals still compares both
         * properties, so equal instances hash alike.
         */
        override fun hashCode(): Int = esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }

    data class Init(
        val esub: Esub
    ): EsubMedicalHivAidsIntent()

}
