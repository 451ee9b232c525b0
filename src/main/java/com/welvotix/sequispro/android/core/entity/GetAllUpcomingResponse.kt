/*
 * Maps a JSON response with a list of activity entries under "data" and a MetaResponse under
 * "meta".
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.MetaResponse

@Keep
data class GetAllUpcomingResponse(
    @SerializedName("data")
    val data: List<DataTypeAttribute<ActivityAttribute>> = listOf(),
    @SerializedName("meta")
    val meta: MetaResponse = MetaResponse()
)
