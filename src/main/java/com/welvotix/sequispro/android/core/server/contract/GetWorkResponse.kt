package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One work-history entry of an EFLK form; dates stay raw strings.
 */
data class GetWorkResponse(
	@field:SerializedName("id")
	val id: Long? = null,
	@field:SerializedName("form_id")
	val formId: String? = null,
	@field:SerializedName("position")
	val position: String? = null,
	@field:SerializedName("company_address")
	val companyAddress: String? = null,
	@field:SerializedName("contact_info")
	val contactInfo: String? = null,
	@field:SerializedName("start_date")
	val startDate: String? = null,
	@field:SerializedName("end_date")
	val endDate: String? = null
)
