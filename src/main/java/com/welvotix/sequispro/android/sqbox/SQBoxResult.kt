/*
 * Results for the box list screen, separate from SQBoxDetailResult. UpdateLoading carries the
 * search, attachment and type in effect, and each Update result carries one changed value.
 */
package com.welvotix.sequispro.android.sqbox

sealed class SQBoxResult {
    data class UpdateLoading(val loading: Boolean = true, val search: String?, val attachment: String?, val type: String?):SQBoxResult()
    data class UpdateError(val error: String):SQBoxResult()
    data class InitResult(val listType: List<Any>):SQBoxResult()
    data class UpdateResultType(val type: String):SQBoxResult()
    data class UpdateResultSearch(val search: String):SQBoxResult()
    data class UpdateResultAttachment(val attachment: String):SQBoxResult()
}
