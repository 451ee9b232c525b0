/*
 * Three actions for the polis list: first load, a text search, and a request for one page of a
 * keyword, with the page given as a String.
 */
package com.welvotix.sequispro.android.polisList

sealed class PolisListIntent {
    object Init: PolisListIntent()
    data class Search(val search: String): PolisListIntent()
    data class NextPage(val keyword: String, val page: String): PolisListIntent()
}
