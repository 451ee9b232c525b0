/*
 * Inputs for the new-lead work stream, each sent by NewLeadWorkComposer to a separate view model
 * composer by its type.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadWorkIntent {

    data class Init(val id: Long) : NewLeadWorkIntent()
    /**
     * Carries the changed field together with the full current field list.
     */
    data class OnComposeFieldContentChanged(
        val composeFieldViewParam: ComposeFieldViewParam,
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
    ) : NewLeadWorkIntent()

    data class ClickSave(
        val leadContract: LeadContract,
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
    ) : NewLeadWorkIntent()
}
