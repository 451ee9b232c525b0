/*
 * Defines the closed set of user actions the insured-work screen feeds into its stream: opening
 * the form, changing one field, and saving. Every kind carries the SOFI entity and the form type,
 * and the two later kinds also carry the field list as last shown. Equality is by value over all
 * carried properties, so two intents with the same data compare equal and hash alike, which keeps
 * them usable as map keys or in distinct checks.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredWorkIntent {
    /**
     * Opening intent: only the entity and form type, since no field list exists yet.
     */
    class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredWorkIntent() {
        override fun toString(): String {
            return "Init(esubSOFI=$esubSOFI, esubSOFIInsuredFormType=${esubSOFIInsuredFormType})"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Init) return false

            if (esubSOFI != other.esubSOFI) return false
            if (esubSOFIInsuredFormType != other.esubSOFIInsuredFormType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = esubSOFI.hashCode()
            // Standard 31-multiplier combine; with hashes 2 and 5 the result is 31*2+5 = 67, and
            // it uses exactly the fields equals compares, keeping the two consistent.
            result = 31 * result + esubSOFIInsuredFormType.hashCode()
            return result
        }
    }

    /**
     * Field-edit intent: the whole list as last shown plus the id of the field that changed.
     */
    class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredWorkIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnFieldContentChange) return false

            if (esubSOFI != other.esubSOFI) return false
            if (esubSOFIInsuredFormType != other.esubSOFIInsuredFormType) return false
            // List equality is element by element in order, so the same fields in a different
            // order make the intents unequal.
            if (lastListFieldViewParam != other.lastListFieldViewParam) return false
            if (changedFieldId != other.changedFieldId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = esubSOFI.hashCode()
            result = 31 * result + esubSOFIInsuredFormType.hashCode()
            result = 31 * result + lastListFieldViewParam.hashCode()
            // An Int's hashCode is the value itself, so changedFieldId enters the sum unchanged.
            result = 31 * result + changedFieldId.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnFieldContentChange(esubSOFI=$esubSOFI, esubSOFIInsuredFormType=$esubSOFIInsuredFormType, lastListFieldViewParam=$lastListFieldViewParam, changedFieldId=$changedFieldId)"
        }
    }

    /**
     * Save intent: same snapshot as a field change but with no changed-field id.
     */
    class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredWorkIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickSave) return false

            if (esubSOFI != other.esubSOFI) return false
            if (esubSOFIInsuredFormType != other.esubSOFIInsuredFormType) return false
            if (lastListFieldViewParam != other.lastListFieldViewParam) return false

            return true
        }

        override fun hashCode(): Int {
            var result = esubSOFI.hashCode()
            result = 31 * result + esubSOFIInsuredFormType.hashCode()
            result = 31 * result + lastListFieldViewParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClickSave(esubSOFI=$esubSOFI, esubSOFIInsuredFormType=$esubSOFIInsuredFormType, lastListFieldViewParam=$lastListFieldViewParam)"
        }
    }
}
