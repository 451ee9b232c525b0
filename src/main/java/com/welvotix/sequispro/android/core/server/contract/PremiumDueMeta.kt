/*
 * Carries the pagination block that Gson reads from the "meta" object of PremiumDueResponse.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PremiumDueMeta(
    @SerializedName("pagination")
    val pagination: PremiumDuePagination,
)
