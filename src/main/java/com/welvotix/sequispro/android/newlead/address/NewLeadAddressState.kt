package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

/**
 * The lead address form's state, as NewLeadAddressViewModelImpl reduces it from the results; the activity and
 * NewLeadAddressAction read it (the action reads the lead, the address type and the shown fields as fields).
 */
data class NewLeadAddressState(
    val id: Long = 0L,
    @JvmField val addressType: String = "",
    val title: String = "",
    @JvmField val leadContract: LeadContract? = null,
    @JvmField val dataState: DataState? = null,
    val isLoading: Boolean = false,
    val message: String = "",
    val action: Action? = null,
) {
    sealed class DataState {
        data class ShowData(@JvmField val listComposeFieldViewParam: List<ComposeFieldViewParam>) : DataState() {
            val fields: List<ComposeFieldViewParam> get() = listComposeFieldViewParam
        }

        data object ErrorRetry : DataState()
    }

    enum class Action { SUCCESS_SAVE }
}
