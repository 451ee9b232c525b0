/*
 * Lists the states the family create/edit screen renders: loading, an error message, fields to
 * show, or the saved member.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

sealed class EsubFamilyCreateEditState {
    /**
     * Loading is a plain class, so two instances never compare equal.
     */
    class Loading : EsubFamilyCreateEditState()

    data class Error(val error: String) : EsubFamilyCreateEditState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubFamilyCreateEditState()

    data class Saved(val esubFamilyViewParam: EsubFamilyViewParam) : EsubFamilyCreateEditState()

}
