/*
 * Extracts the lastUpdated string, throwing NullPointerException when the field is null.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.contract.GetLastUpdatedResponse
import io.reactivex.rxjava3.functions.Function

object LastUpdatedMapper: Function<GetLastUpdatedResponse, String> {
    override fun apply(t: GetLastUpdatedResponse): String {
        return t.lastUpdated!!
    }
}
