/*
 * Response reading form_id as a string, which defaults to empty when the key is absent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class CreateEFLKResponse(
    @SerializedName("form_id")
    val formId: String = "",
)
