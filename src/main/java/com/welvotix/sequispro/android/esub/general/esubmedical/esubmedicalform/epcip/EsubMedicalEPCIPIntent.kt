/*
 * Lists the actions the EPCIP fragment sends its view model: Init once the view exists,
 * OnFieldContentChange on each edit and ClickSave when the shared form continues. The last two
 * carry the complete param list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalEPCIPIntent {

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParams: List<FieldViewParam>
    ) : EsubMedicalEPCIPIntent()

    data class Init(
        val esub: Esub
    ) : EsubMedicalEPCIPIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParams: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalEPCIPIntent()
}
