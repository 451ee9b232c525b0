/*
 * Defines the intents the composer's stream routes: loading a row by id, a field edit and a save
 * request.
 */
package com.welvotix.sequispro.android.newlead.selfdata

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadSelfDataIntent {
    class Init(val rowId: Long) : NewLeadSelfDataIntent() {

        override fun toString(): String {
            return "Init(id=$rowId)"
        }

        /**
         * Equality and hash depend only on rowId, so two Init values for the same row are equal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is Init -> false
                else -> rowId == other.rowId
            }
        }

        override fun hashCode(): Int {
            return rowId.hashCode()
        }

    }

    /**
     * Carries both the changed field and the full current list of fields.
     */
    data class OnComposeFieldContentChanged(
        val composeFieldViewParam: ComposeFieldViewParam,
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
    ) : NewLeadSelfDataIntent()

    data class ClickSave(
        val leadContract: LeadContract,
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
    ) : NewLeadSelfDataIntent()
}
