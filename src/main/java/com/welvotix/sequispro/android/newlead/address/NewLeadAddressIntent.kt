/*
 * Defines the three intents the address screen sends: Init carries a lead id and address type,
 * OnComposeFieldContentChanged carries the edited field and the full field list, and ClickSave
 * carries the lead, the fields and the address type.
 */
package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadAddressIntent {

    data class Init(
        val id: Long,
        val addressType: String,
    ) : NewLeadAddressIntent()

    data class OnComposeFieldContentChanged(
        val composeFieldViewParam: ComposeFieldViewParam,
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
    ) : NewLeadAddressIntent()

    data class ClickSave(
        val leadContract: LeadContract,
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
        val addressType: String,
    ) : NewLeadAddressIntent()

}
