/*
 * Import screen states: Loading comes first, then either GoToCreateLead with the built lead or
 * Error with a message.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class ImportPhonebookState {
    object Loading: ImportPhonebookState()

    data class GoToCreateLead(val leadContract: LeadContract): ImportPhonebookState()

    data class Error(val error: String): ImportPhonebookState()
}
