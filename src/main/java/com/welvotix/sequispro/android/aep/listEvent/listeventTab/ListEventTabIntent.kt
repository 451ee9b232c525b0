/*
 * Defines the tab intents: a first load and a next-page load, each for an optional branch code,
 * and a search.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab

sealed class ListEventTabIntent {
    data class Init(val branchCode: String?): ListEventTabIntent()
    data class LoadNext(val next: Int, val branchCode: String?): ListEventTabIntent()
    data class Search(val search: String): ListEventTabIntent()
}
