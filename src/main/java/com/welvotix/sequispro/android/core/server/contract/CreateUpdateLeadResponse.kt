/*
 * Gson-mapped pair of an id and its updated_at string; both default to null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class CreateUpdateLeadResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
)
