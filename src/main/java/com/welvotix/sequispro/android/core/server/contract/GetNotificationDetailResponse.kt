package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One notification with its full body.
 */
data class GetNotificationDetailResponse(
	@field:SerializedName("title")
	val title: String? = null,
	@field:SerializedName("body")
	val body: String? = null,
	@field:SerializedName("read_at")
	val readAt: String? = null,
	@field:SerializedName("sent_at")
	val sentAt: String? = null,
	@field:SerializedName("category_code")
	val categoryCode: String? = null,
	@field:SerializedName("category_name")
	val categoryName: String? = null
)
