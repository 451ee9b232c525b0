/*
 * Defines the inputs the doctor view model accepts: an initial load for an Esub, a single field
 * edit that carries the previous full field list and the changed field's id, and a save that
 * carries that list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalDoctorIntent {

    data class Init(
        val esub: Esub
    ): EsubMedicalDoctorIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ): EsubMedicalDoctorIntent()

    data class ClickSave(
        val lastListFieldViewParam: List<FieldViewParam>,
        val esub: Esub
    ): EsubMedicalDoctorIntent() {

        // Printed and hashed with esub first.
        override fun toString(): String =
            "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        /**
         * Both properties take part in the generated equals, so equal instances still hash
         * equally, e.g. esub hash 2 and list hash 5 give 67.
         */
        override fun hashCode(): Int = esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }
}
