/*
 * Gson maps a response's "data" array to PolisResponse entries and its "meta" object to
 * MetaResponse.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.MetaResponse

@Keep
data class GetInvoiceResponse(
    @SerializedName("data")
    val data: List<PolisResponse>,

    @SerializedName("meta")
    val meta: MetaResponse
)
