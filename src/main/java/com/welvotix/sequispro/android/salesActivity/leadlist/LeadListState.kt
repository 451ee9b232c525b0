/*
 * holds the lead list's state: items, loading, error, next page, selected id and keyword.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

data class LeadListState(
    val loading: Boolean,
    val listLead: List<Any?>,
    val nextPage: String,
    val error: String,
    val selectedId: String,
    val keyword: String
) {

    /**
     * starts not loading, with empty list and strings and selectedId "-1".
     */
    constructor() : this(false, listOf(), "", "", "-1", "")
}
