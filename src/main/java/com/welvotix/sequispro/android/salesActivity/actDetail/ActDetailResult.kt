/*
 * Outcomes of the activity detail flow, each carrying one value: loading and finish flags that
 * default to true, error and server error text, a loaded ActivityResponse, or the NeedRefreshPrev
 * signal.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail

import com.welvotix.sequispro.android.core.entity.ActivityResponse

sealed class ActDetailResult{

    data class UpdateLoading(
        val loading:Boolean = true
    ):ActDetailResult()

    data class UpdateError(
        val error:String
    ):ActDetailResult()

    data class UpdateErrorServer(
        val errorServer:String
    ):ActDetailResult()

    data class UpdateResponse(
        val response: ActivityResponse
    ):ActDetailResult()

    data class UpdateFinish(
        val finish:Boolean = true
    ):ActDetailResult()

    object NeedRefreshPrev:ActDetailResult()

}
