/*
 * the outcomes that change lead list state: loading flags, an error, a page of leads or search
 * results with the next page value, an initial result carrying the selected id, or nothing.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

sealed class LeadListResult {
    data class UpdateError(val error: String) : LeadListResult()
    data class UpdateListLead(val list: List<Any?>, val nextPage: String) : LeadListResult()
    /**
     * loading defaults to true, so only selectedId has to be given.
     */
    data class UpdateLoadingInit(val loading: Boolean = true, val selectedId: String) : LeadListResult()
    data class UpdateSearch(val list: List<Any?>, val nextPage: String) : LeadListResult()
    data class UpdateLoading(val loading: Boolean = true) : LeadListResult()
    /**
     * carries no data.
     */
    object NoOps : LeadListResult()
    data class InitResult(
        val id: String,
        val list: List<Any?>,
        val nextPage: String,
        val keyword: String = ""
    ) : LeadListResult()
}
