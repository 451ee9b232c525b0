package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * One notification of the inbox list. data_json and data_json_v1 are kept as raw JSON (an object or JSON null).
 */
data class GetNotificationListResponse(
	@field:SerializedName("title")
	val title: String? = null,
	@field:SerializedName("short_body")
	val shortBody: String? = null,
	@field:SerializedName("read_at")
	val readAt: String? = null,
	@field:SerializedName("sent_at")
	val sentAt: String? = null,
	@field:SerializedName("data_json")
	val dataJson: JsonElement? = null,
	@field:SerializedName("data_json_v1")
	val dataJsonV1: JsonElement? = null,
	@field:SerializedName("category_code")
	val categoryCode: String? = null,
	@field:SerializedName("category_name")
	val categoryName: String? = null
)
