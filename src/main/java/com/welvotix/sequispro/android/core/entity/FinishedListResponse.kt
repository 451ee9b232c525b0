/*
 * Paged list response whose items are FinishedListAttribute values wrapped in DataTypeAttribute,
 * together with MetaResponse metadata.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.MetaResponse

@Keep
data class FinishedListResponse(
    @SerializedName("data")
    val data: List<DataTypeAttribute<FinishedListAttribute>>,
    @SerializedName("meta")
    val meta: MetaResponse
) {
    companion object {
        /**
         * Returns an empty item list and a default MetaResponse, for use where a non-null response
         * with no items is needed.
         */
        fun default(): FinishedListResponse {
            return FinishedListResponse(
                data = emptyList(),
                meta = MetaResponse(),
            )
        }

    }

}
