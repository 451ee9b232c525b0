/*
 * Wraps the SQBoxDetailResponse loaded by InitIntentHandler in an UpdateResponse result; the
 * reducer stores it and clears loading and error.
 */
package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailResponse
import io.reactivex.rxjava3.functions.Function

class ToUpdateResponse private constructor() : Function<Any, SQBoxDetailResult> {
    companion object {
        val instance: ToUpdateResponse = ToUpdateResponse()
    }

    override fun apply(t: Any): SQBoxDetailResult {
        return SQBoxDetailResult.UpdateResponse(t as SQBoxDetailResponse)
    }
}
