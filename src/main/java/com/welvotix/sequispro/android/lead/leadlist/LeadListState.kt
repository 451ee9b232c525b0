/*
 * States sent to the lead list view: visibility flags for the import and create-lead actions, an
 * error message, a loading marker, and a new paging source to start.
 */
package com.welvotix.sequispro.android.lead.leadlist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource

internal sealed class LeadListState {
    data class SetImportIsVisible(val isVisible: Boolean) : LeadListState()
    data class SetCreateLeadIsVisible(val isVisible: Boolean) : LeadListState()
    internal data class Error(val error: String) : LeadListState()
    internal object Loading : LeadListState()
    internal data class StartPaging(val sqproPagingDataSource: SqproPagingDataSource) : LeadListState()
}
