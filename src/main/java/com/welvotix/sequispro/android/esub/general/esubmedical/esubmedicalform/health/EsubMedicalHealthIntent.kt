/*
 * Actions the health page sends to its view model: loading the page for an esub, a field change
 * identified by field id within the last field list, and a save with that list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalHealthIntent {

    data class Init(val esub: Esub) : EsubMedicalHealthIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalHealthIntent()

    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>) : EsubMedicalHealthIntent()

}
