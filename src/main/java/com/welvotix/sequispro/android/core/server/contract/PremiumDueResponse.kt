/*
 * Top-level premium-due reply: Gson fills data with the page's records, each wrapped in
 * DataWithAttribute, and meta with paging details.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PremiumDueResponse(
    @SerializedName("data")
    val data: List<DataWithAttribute<PremiumDueData>>,

    @SerializedName("meta")
    val meta: PremiumDueMeta,
)
