package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One bank of the bank-code master list.
 */
data class GetMasterBankCodeResponse(
	@field:SerializedName("bank_code")
	val bankCode: String? = null,
	@field:SerializedName("bank_name")
	val bankName: String? = null
)
