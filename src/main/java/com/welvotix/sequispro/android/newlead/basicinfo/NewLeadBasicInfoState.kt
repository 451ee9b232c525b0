package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

/**
 * What the edit-basic-info screen shows: the lead being edited, its form fields, loading, the
 * error message and the one pending action (SUCCESS_SAVE closes the screen).
 */
data class NewLeadBasicInfoState(
    val leadId: Long? = null,
    val leadContract: LeadContract? = null,
    val showLoading: Boolean = false,
    val errorMessage: String = "",
    val listComposeFieldViewParam: List<ComposeFieldViewParam> = emptyList(),
    val action: Action? = null,
) {
    enum class Action { SUCCESS_SAVE }
}
