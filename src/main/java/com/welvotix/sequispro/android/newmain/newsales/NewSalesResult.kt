/*
 * Describes the outcomes of the sales flow's work, paired by name with NewSalesIntent. There are
 * shared Loading, Error and HideError states, and each list refresh has a Start, a Finish with its
 * list and an Error result. The Esub click results also carry the class to open next.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.PolisResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse

sealed class NewSalesResult {
    data object Loading : NewSalesResult()
    /**
     * Error carries the message text, and HideError is the separate result that clears it.
     */
    data class Error(val message: String) : NewSalesResult()
    data object HideError : NewSalesResult()
    data class FinishInit(val agent: Agent) : NewSalesResult()

    data object StartRefreshPolicyList : NewSalesResult()
    data class FinishRefreshPolicyList(val listPolisResponse: List<PolisResponse>) : NewSalesResult()
    data object ErrorRefreshPolicyList : NewSalesResult()

    data object StartRefreshEsubList : NewSalesResult()
    data class FinishRefreshEsubList(val listGetEsubListResponse: List<GetEsubListResponse>) : NewSalesResult()
    data object ErrorRefreshEsubList : NewSalesResult()

    data object StartRefreshSIList : NewSalesResult()
    data class FinishRefreshSIList(val listGetSILatestResponse: List<GetSILatestResponse>) : NewSalesResult()
    data object ErrorRefreshSIList : NewSalesResult()

    data object FinishResetNextAction : NewSalesResult()

    /**
     * This is a plain class, but its equals, hashCode and toString compare and print both fields,
     * so it acts like a data class without copy or componentN.
     */
    class FinishOnClickEsubDraft(val targetClass: Class<*>, val applyNumber: String) : NewSalesResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FinishOnClickEsubDraft) return false
            if (applyNumber != other.applyNumber) return false
            if (targetClass != other.targetClass) return false
            return true
        }

        /**
         * The hash is applyNumber hash times 31 plus the class hash, and Int overflow wraps
         * silently. Equal values always give equal hashes because equals checks the same two
         * fields.
         */
        override fun hashCode(): Int = applyNumber.hashCode() * 31 + targetClass.hashCode()

        override fun toString(): String =
            "FinishOnClickEsubDraft(applyNumber=$applyNumber, targetClass=$targetClass)"
    }

    /**
     * This class follows the same equality rules as the draft result. A draft result and this one
     * are never equal, even with the same fields, because each equals checks its own type.
     */
    class FinishOnClickEsubNotCompleted(val targetClass: Class<*>, val applyNumber: String) : NewSalesResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FinishOnClickEsubNotCompleted) return false
            if (applyNumber != other.applyNumber) return false
            if (targetClass != other.targetClass) return false
            return true
        }

        override fun hashCode(): Int = applyNumber.hashCode() * 31 + targetClass.hashCode()

        override fun toString(): String =
            "FinishOnClickEsubNotCompleted(applyNumber=$applyNumber, targetClass=$targetClass)"
    }
}
