/*
 * Defines the intents the SI insured screen sends: initialising, editing a field, changing the
 * relation, continuing and going back. Each carries the latest SIFormData, and all but Init also
 * carry the current field view params. Each compares and hashes by value over all of its
 * properties, so two intents built from equal data are equal, as with a data class.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIInsuredIntent {
    class Init(
        val latestSIFormData: SIFormData,
        val isFromSIIndex: Boolean,
    ) : SIInsuredIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Init) return false

            if (latestSIFormData != other.latestSIFormData) return false
            if (isFromSIIndex != other.isFromSIIndex) return false

            return true
        }

        /**
         * The hash combines properties in the same order that equals compares them, multiplying by
         * 31 at each step; with a form hash of 2 and isFromSIIndex true, Boolean's hash of 1231
         * gives 2 * 31 + 1231 = 1293.
         */
        override fun hashCode(): Int {
            var result = latestSIFormData.hashCode()
            result = 31 * result + isFromSIIndex.hashCode()
            return result
        }

        /**
         * Every property is printed, so a logged intent shows the full form data.
         */
        override fun toString(): String {
            return "Init(latestSIFormData=$latestSIFormData, isFromSIIndex=$isFromSIIndex)"
        }
    }
    class OnFieldContentChange(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : SIInsuredIntent() {
        /**
         * All three properties must match, and the early returns stop at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnFieldContentChange) return false

            if (latestSIFormData != other.latestSIFormData) return false
            // List equality compares elements in order, so the same params in another order make
            // two intents unequal.
            if (lastListFieldViewParam != other.lastListFieldViewParam) return false
            if (changedFieldId != other.changedFieldId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latestSIFormData.hashCode()
            result = 31 * result + lastListFieldViewParam.hashCode()
            // Int.hashCode is the value itself, so with a form hash of 1, a list hash of 0 and
            // changedFieldId 7 the result is (1 * 31 + 0) * 31 + 7 = 968.
            result = 31 * result + changedFieldId.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnFieldContentChange(latestSIFormData=$latestSIFormData, lastListFieldViewParam=$lastListFieldViewParam, changedFieldId=$changedFieldId)"
        }
    }
    /**
     * Besides the form and fields it holds a relation code String, and equality on that code is an
     * exact, case-sensitive comparison.
     */
    class OnRelationChanged (
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val oldRelationCustomCode: String,
    ) : SIInsuredIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnRelationChanged) return false

            if (latestSIFormData != other.latestSIFormData) return false
            if (lastListFieldViewParam != other.lastListFieldViewParam) return false
            if (oldRelationCustomCode != other.oldRelationCustomCode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latestSIFormData.hashCode()
            result = 31 * result + lastListFieldViewParam.hashCode()
            // String.hashCode depends only on the characters, so equal codes always hash alike,
            // keeping hashCode consistent with equals.
            result = 31 * result + oldRelationCustomCode.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnRelationChanged(latestSIFormData=$latestSIFormData, lastListFieldViewParam=$lastListFieldViewParam, oldRelationCustomCode=$oldRelationCustomCode)"
        }
    }
    /**
     * The isFromSIIndex flag takes part in both equality and hash, so two otherwise equal clicks
     * with different flags are distinct.
     */
    class ClickContinue(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val isFromSIIndex: Boolean,
    ) : SIInsuredIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickContinue) return false

            if (latestSIFormData != other.latestSIFormData) return false
            if (lastListFieldViewParam != other.lastListFieldViewParam) return false
            if (isFromSIIndex != other.isFromSIIndex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latestSIFormData.hashCode()
            result = 31 * result + lastListFieldViewParam.hashCode()
            result = 31 * result + isFromSIIndex.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClickContinue(latestSIFormData=$latestSIFormData, lastListFieldViewParam=$lastListFieldViewParam, isFromSIIndex=$isFromSIIndex)"
        }

    }
    /**
     * Only the form and field list are compared and hashed, so two back clicks on the same data
     * are equal.
     */
    class ClickBack(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : SIInsuredIntent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickBack) return false

            if (latestSIFormData != other.latestSIFormData) return false
            if (lastListFieldViewParam != other.lastListFieldViewParam) return false

            return true
        }

        /**
         * With two properties the hash is formHash * 31 + listHash, for example 3 * 31 + 4 = 97.
         */
        override fun hashCode(): Int {
            var result = latestSIFormData.hashCode()
            result = 31 * result + lastListFieldViewParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClickBack(latestSIFormData=$latestSIFormData, lastListFieldViewParam=$lastListFieldViewParam)"
        }
    }
}
