/*
 * Holds one status-history entry for a form as decoded from JSON; its date stays a string, and the
 * key status_messsage is read exactly as spelled.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetHistoryResponse(
    @SerializedName("form_id")
    val formId: String? = null,

    @SerializedName("form_status_date")
    val formStatusDate: String? = null,

    @SerializedName("status_type_name")
    val statusTypeName: String? = null,

    @SerializedName("status_messsage")
    val statusMesssage: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,
)
