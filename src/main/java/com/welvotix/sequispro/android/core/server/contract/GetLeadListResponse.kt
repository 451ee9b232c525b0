/*
 * Holds one lead entry; every field is nullable, so absent JSON keys leave nulls that callers must
 * handle.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetLeadListResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
