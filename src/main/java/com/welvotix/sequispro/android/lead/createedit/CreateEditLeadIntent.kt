/*
 * Events for a create or edit lead flow: setup with an optional contract, a change to one field
 * that carries the current field list, and a save request with an optional server id.
 */
package com.welvotix.sequispro.android.lead.createedit

import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class CreateEditLeadIntent {
    data class Init(val leadContract: LeadContract?) : CreateEditLeadIntent()
    data class OnFieldContentChange(val changedFieldId: Int, val lastListFieldViewParam: List<*>) : CreateEditLeadIntent() {
        /**
         * Mixes both properties as listHash * 31 + idHash, so objects equal by the generated
         * equals get the same hash.
         */
        override fun hashCode(): Int = lastListFieldViewParam.hashCode() * 31 + changedFieldId.hashCode()

        override fun toString(): String =
            "OnFieldContentChange(lastListFieldViewParam=$lastListFieldViewParam, changedFieldId=$changedFieldId)"
    }
    data class ClickSave(val serverId: Long?, val lastListFieldViewParam: List<*>): CreateEditLeadIntent()
}
