/*
 * the three requests for the lead list: initial load with a selected id, loading another page, and
 * a keyword search.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist

sealed class LeadListIntent {
    data class Init(val selectedId: String, val keyword: String = "") : LeadListIntent()
    data class NextPage(val keyword: String, val page: String) : LeadListIntent()
    data class Search(val keyword: String) : LeadListIntent()
}
