/*
 * Lists the outcomes the screen can render: waiting, a field list to show, the saved entity, an
 * error message, or a retry prompt. The states that carry data compare and hash by their single
 * property alone. The two singleton states have no data, equal only themselves and hash to a fixed
 * constant.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredWorkState {
    object Loading : EsubSOFIInsuredWorkState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // As an object there is only one Loading, so once identity fails this check never
            // meets another Loading.
            if (other !is Loading) return false

            return true
        }

        override fun hashCode(): Int {
            return -2071601334
        }

        override fun toString(): String {
            return "Loading"
        }
    }
    /**
     * Carries the full list of fields to display, not a diff; equal lists give equal states.
     */
    class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredWorkState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitField) return false

            if (listFieldViewParam != other.listFieldViewParam) return false

            return true
        }

        override fun hashCode(): Int {
            return listFieldViewParam.hashCode()
        }

        override fun toString(): String {
            return "SubmitField(listFieldViewParam=$listFieldViewParam)"
        }
    }
    /**
     * Carries the entity as it stands after saving.
     */
    class Saved(val esubSOFI: EsubSOFI) : EsubSOFIInsuredWorkState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Saved) return false

            if (esubSOFI != other.esubSOFI) return false

            return true
        }

        override fun hashCode(): Int {
            return esubSOFI.hashCode()
        }

        override fun toString(): String {
            return "Saved(esubSOFI=$esubSOFI)"
        }
    }
    /**
     * Two Error states with the same message text are equal, whatever raised them.
     */
    class Error(val error: String) : EsubSOFIInsuredWorkState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "Error(error=$error)"
        }
    }
    /**
     * Singleton with no payload, unlike Error, which carries its text.
     */
    object ErrorRetry : EsubSOFIInsuredWorkState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorRetry) return false

            return true
        }

        override fun hashCode(): Int {
            return 525403314
        }

        override fun toString(): String {
            return "ErrorRetry"
        }
    }
}
