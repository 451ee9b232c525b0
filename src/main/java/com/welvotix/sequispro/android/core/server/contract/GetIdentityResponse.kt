/*
 * Gson maps each JSON key named in @SerializedName onto a nullable field, so a missing key leaves
 * that field null instead of failing.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetIdentityResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("form_id")
    val formId: String? = null,
    @SerializedName("type")
    val type: Long? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("name")
    val name: String? = null,
)
