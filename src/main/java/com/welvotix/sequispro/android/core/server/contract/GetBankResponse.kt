package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Unlike the Long ids in the other responses, id here is a String, and account_no is also kept as
 * text.
 */
data class GetBankResponse(
    // This response class contains field mappings which value are retained as-is from API response.

    @field:SerializedName("account_name")
    val accountName: String? = null,

    @field:SerializedName("account_no")
    val accountNo: String? = null,

    @field:SerializedName("bi_code")
    val biCode: String? = null,

    @field:SerializedName("form_id")
    val formId: String? = null,

    @field:SerializedName("id")
    val id: String? = null
)
