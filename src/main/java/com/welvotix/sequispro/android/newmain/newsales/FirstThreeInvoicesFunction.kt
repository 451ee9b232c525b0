/*
 * Cuts the invoice response to its first three PolisResponse entries. take(3) returns the whole
 * list when it has fewer items, for example 2 gives 2, and returns an empty list for empty data.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.server.GetInvoiceResponse
import com.welvotix.sequispro.android.core.server.PolisResponse
import io.reactivex.rxjava3.functions.Function

internal object FirstThreeInvoicesFunction : Function<GetInvoiceResponse, List<PolisResponse>> {
    override fun apply(response: GetInvoiceResponse): List<PolisResponse> {
        return response.data.take(3)
    }
}
