/*
 * Immutable screen state that the reducer replaces by copy. listSQBoxPaging stays null until an
 * init or filter result creates it, and currentPage starts at "1".
 */
package com.welvotix.sequispro.android.sqbox

data class SQBoxState(
    val error: String = "",
    val isLoading: Boolean = false,
    val listSQBox: List<Any> = listOf(),
    val currentPage: String = "1",
    val nextPage: String = "",
    val totalPages: String = "",
    val errorDetail: String = "",
    val isLoadingDetail: Boolean = false,
    val search: String = "",
    val type: String = "",
    val attachmentType: String = "",
    val listSQBoxType: List<Any> = listOf(),
    val listSQBoxPaging: ListSQBoxPaging? = null
)
