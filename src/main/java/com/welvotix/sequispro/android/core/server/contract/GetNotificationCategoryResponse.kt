/*
 * Holds one notification category as a code and name pair read from JSON.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetNotificationCategoryResponse(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("name")
    val name: String? = null
)
