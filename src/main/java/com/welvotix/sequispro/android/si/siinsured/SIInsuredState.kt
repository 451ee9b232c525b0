/*
 * Defines what the SI insured screen can be told to render: loading, a field list to show, moving
 * on with form data, an error message, or going back with form data and a result code. The four
 * classes compare and hash by value over their properties, while Loading is a single object and so
 * compares by identity.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIInsuredState {
    object Loading : SIInsuredState()
    class SubmitField(
        val listFieldViewParam: ArrayList<FieldViewParam>,
    ) : SIInsuredState() {
        override fun toString(): String {
            return "SubmitField(listFieldViewParam=$listFieldViewParam)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitField) return false

            // ArrayList equality compares elements in order, so the same params reordered give
            // unequal states.
            if (listFieldViewParam != other.listFieldViewParam) return false

            return true
        }

        override fun hashCode(): Int {
            var result = listFieldViewParam.hashCode()
            return result
        }

    }
    class GoToNextScreen(
        val siFormData: SIFormData,
    ) : SIInsuredState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoToNextScreen) return false

            if (siFormData != other.siFormData) return false

            return true
        }

        override fun hashCode(): Int {
            return siFormData.hashCode()
        }

        override fun toString(): String {
            return "GoToNextScreen(siFormData=$siFormData)"
        }
    }

    class Error(val error: String) : SIInsuredState() {
        override fun toString(): String {
            return "Error(error=$error)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            // Error messages compare as exact String content, case included.
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

    }

    class GoBack(val siFormData: SIFormData, val result: Int) : SIInsuredState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoBack) return false

            if (siFormData != other.siFormData) return false
            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            // The local is named result1 because a local called result would shadow the result
            // property, and the next line would then hash the local instead; for example, a form
            // hash of 5 and a result of 2 give 5 * 31 + 2 = 157.
            var result1 = siFormData.hashCode()
            result1 = 31 * result1 + result.hashCode()
            return result1
        }

        override fun toString(): String {
            return "GoBack(siFormData=$siFormData, result=$result)"
        }
    }
}
