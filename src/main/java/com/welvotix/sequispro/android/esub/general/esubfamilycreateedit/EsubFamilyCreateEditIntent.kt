/*
 * Defines the events the family create/edit screen sends. Init carries the member being shown.
 * ClickSave and OnFieldContentChange also carry the field list as it was last rendered.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

sealed class EsubFamilyCreateEditIntent {
    data class Init(
        val esubFamilyViewParam: EsubFamilyViewParam
    ) : EsubFamilyCreateEditIntent()

    data class ClickSave(
        val esubFamilyViewParam: EsubFamilyViewParam,
        val lastListFieldViewParam: List<FieldViewParam>,
        val listEsubFamilyViewParam: List<EsubFamilyViewParam>
    ) : EsubFamilyCreateEditIntent()

    /**
     * changedFieldId is an Int naming which field was edited.
     */
    data class OnFieldContentChange(
        val esubFamilyViewParam: EsubFamilyViewParam,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubFamilyCreateEditIntent()
}
