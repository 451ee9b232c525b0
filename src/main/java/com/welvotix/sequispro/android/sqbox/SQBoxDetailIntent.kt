/*
 * Sealed set of requests: load one record by its id, or start or end a file share.
 */
package com.welvotix.sequispro.android.sqbox

sealed class SQBoxDetailIntent {
    data class Init(val id: String) : SQBoxDetailIntent()

    data class ShareFile(
        val url: String,
        val type: String,
        val fileName: String,
        val listFile: Map<*, *>
    ) : SQBoxDetailIntent()

    object FinishShareFile : SQBoxDetailIntent()

}
