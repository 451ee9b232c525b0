/*
 * Lists the results produced while handling address-screen intents. Init has a start and a finish,
 * and the finish carries the loaded lead and address field data. The results also cover refreshed
 * compose fields, the start and finish of a save, and error states that show a message, ask for a
 * retry or hide the error.
 */
package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.usecase.AddressFieldData

sealed class NewLeadAddressResult {

    data class StartInit(
        val id: Long,
        val addressType: String,
    ) : NewLeadAddressResult()

    data class FinishInit(
        val leadContract: LeadContract,
        val addressFieldData: AddressFieldData,
    ) : NewLeadAddressResult()

    data class RefreshComposeField(
        val listComposeFieldViewParam: List<ComposeFieldViewParam>,
    ) : NewLeadAddressResult()

    data object StartSave : NewLeadAddressResult()

    data object FinishSave : NewLeadAddressResult()

    data class Error(val message: String) : NewLeadAddressResult()

    data object ErrorRetry : NewLeadAddressResult()

    data object HideError : NewLeadAddressResult()

}
