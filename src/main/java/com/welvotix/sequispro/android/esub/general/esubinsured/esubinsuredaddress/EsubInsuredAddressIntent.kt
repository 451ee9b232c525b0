/*
 * Defines the three intents the address stream reacts to, each carrying the Esub being edited;
 * field changes and save clicks also carry the latest field list, and a change names the edited
 * field by id.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubInsuredAddressIntent {
    data class Init(val esub: Esub) : EsubInsuredAddressIntent()
    data class OnFieldContentChange(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int) : EsubInsuredAddressIntent()

    // The constructor takes the list first, while equality, hashing and toString put esub first.
    class ClickSave(val lastListFieldViewParam: List<FieldViewParam>, val esub: Esub) : EsubInsuredAddressIntent() {
        override fun toString(): String = "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickSave) return false
            return esub == other.esub && lastListFieldViewParam == other.lastListFieldViewParam
        }

        /**
         * Uses the same two properties as equals, so equal ClickSave instances hash alike;
         * changing one without the other breaks hash-based lookups.
         */
        override fun hashCode(): Int = esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }
}
