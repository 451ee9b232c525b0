/*
 * An RxJava Function for use in map: it unwraps a BaseResponse into its attributes, throwing when
 * data or attributes is null.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.contract.BaseResponse
import com.welvotix.sequispro.android.core.server.contract.VerifyEsubResponse
import io.reactivex.rxjava3.functions.Function

internal class VerifyEsubMapper : Function<BaseResponse<VerifyEsubResponse>, VerifyEsubResponse> {
    override fun apply(response: BaseResponse<VerifyEsubResponse>): VerifyEsubResponse {
        return response.data?.attributes!!
    }
}
