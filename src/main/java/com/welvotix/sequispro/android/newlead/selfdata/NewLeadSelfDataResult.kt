/*
 * Defines the results the intent pipeline emits: start and finish markers for loading and saving,
 * a refreshed field list, and an error message with a matching hide signal.
 */
package com.welvotix.sequispro.android.newlead.selfdata

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadSelfDataResult {

    /**
     * Compared by rowId only, like Init.
     */
    class StartInit(val rowId: Long) : NewLeadSelfDataResult() {

        override fun toString(): String {
            return "StartInit(id=$rowId)"
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is StartInit -> false
                else -> rowId == other.rowId
            }
        }

        override fun hashCode(): Int {
            return rowId.hashCode()
        }

    }

    /**
     * listAllDBMasterData is a List<Any>, so readers must cast its elements.
     */
    data class FinishInit(
        val leadContract: LeadContract,
        val listAllDBMasterData: List<Any>,
    ) : NewLeadSelfDataResult()

    data class RefreshComposeField(
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
    ) : NewLeadSelfDataResult()

    /**
     * A plain object, unlike data object HideError, so toString prints the class name and hash.
     */
    object StartSave : NewLeadSelfDataResult()

    object FinishSave : NewLeadSelfDataResult()

    data class Error(
        val message: String,
    ) : NewLeadSelfDataResult()

    data object HideError : NewLeadSelfDataResult()
}
