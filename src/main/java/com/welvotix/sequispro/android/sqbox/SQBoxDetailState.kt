/*
 * Immutable state holding the loaded response, plus separate loading and error fields for file
 * sharing.
 */
package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailResponse

data class SQBoxDetailState(
    val isLoading: Boolean,
    val error: String,
    val response: SQBoxDetailResponse?,
    val listFile: Map<*, *>,
    val shareFile: Pair<*, *>?,
    val errorShareFile: String,
    val loadingShareFile: Boolean
){
    /**
     * Idle default, with empty errors, no response and nothing shared.
     */
    constructor() : this(false, "", null, mapOf<Any, Any>() , null, "", false)
}
