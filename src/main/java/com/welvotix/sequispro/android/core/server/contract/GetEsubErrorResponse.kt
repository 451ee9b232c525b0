/*
 * Gson maps a JSON object's main_module, sub_module, field_name and message keys onto four
 * nullable strings.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * An absent key leaves its property null.
 */
data class GetEsubErrorResponse (
    @SerializedName("main_module")
    val mainModule: String? = null,
    @SerializedName("sub_module")
    val subModule: String? = null,
    @SerializedName("field_name")
    val fieldName: String? = null,
    @SerializedName("message")
    val message: String? = null
)
