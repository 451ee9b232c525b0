/*
 * Outcome of fetching one page of options: the items plus an optional next page number, or an
 * exception.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

sealed class ComposePickOptionGetListResult {
    data class Success(
        val listFieldOption: List<Any>,
        val nextPage: Int? = null,
    ) : ComposePickOptionGetListResult()

    data class Error(val exception: Exception) : ComposePickOptionGetListResult()
}
