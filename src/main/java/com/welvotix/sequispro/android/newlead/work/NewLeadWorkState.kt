package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

/**
 * The lead work form's state, as ListenReducer builds it; NewLeadWorkActivity reads the fields, the lead and the
 * message under their shorter names.
 */
data class NewLeadWorkState(
    val id: Long = 0L,
    val leadContract: LeadContract? = null,
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val listComposeFieldViewParam: List<ComposeFieldViewParam> = emptyList(),
    val action: Action? = null,
) {
    val fields: List<ComposeFieldViewParam> get() = listComposeFieldViewParam
    val lead: LeadContract? get() = leadContract
    val message: String get() = errorMessage

    enum class Action { SUCCESS_SAVE }
}
