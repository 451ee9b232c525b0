/*
 * Gson maps a form result into a text conclusion and an integer score, both nullable.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class PassFormResponse(
        @SerializedName("conclusion")
        val conclusion: String? = null,

        @SerializedName("score")
        val score: Int? = null
)
