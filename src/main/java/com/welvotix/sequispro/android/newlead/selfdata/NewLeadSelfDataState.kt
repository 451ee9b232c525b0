package com.welvotix.sequispro.android.newlead.selfdata

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

/**
 * The lead personal data form's state, as NewLeadSelfDataViewModelImpl reduces it; NewLeadSelfDataActivity reads
 * the fields, the lead and the error under its own names.
 */
data class NewLeadSelfDataState(
    val id: Long = 0L,
    val leadContract: LeadContract? = null,
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val listComposeFieldViewParam: List<ComposeFieldViewParam> = emptyList(),
    val action: Action? = null,
) {
    val composeEditFields: List<ComposeFieldViewParam> get() = listComposeFieldViewParam
    val lead: LeadContract? get() = leadContract
    val itemError: String get() = errorMessage

    enum class Action { SUCCESS_SAVE }
}
