/*
 * Lists the user actions the waiting-period view model receives: the first load of an Esub, an
 * edit to one field sent together with the whole field list, and a save.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalWaitingPeriodIntent {

    data class Init(val esub: Esub) : EsubMedicalWaitingPeriodIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubMedicalWaitingPeriodIntent()

    /**
     * The overrides below replace the generated data class versions of toString, equals and
     * hashCode.
     */
    data class ClickSave(
        val lastListFieldViewParam: List<FieldViewParam>, val esub: Esub
    ) : EsubMedicalWaitingPeriodIntent() {

        // The Esub comes first in the text form, the comparison and the hash
        override fun toString(): String =
            "ClickSave(esub=$esub, lastListFieldViewParam=$lastListFieldViewParam)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickSave) return false
            if (esub != other.esub) return false
            return lastListFieldViewParam == other.lastListFieldViewParam
        }

        /**
         * With an esub hash of 2 and a list hash of 5, this gives 2 * 31 + 5 = 67; an overflow
         * wraps, as Int arithmetic does.
         */
        override fun hashCode(): Int = esub.hashCode() * 31 + lastListFieldViewParam.hashCode()
    }
}
