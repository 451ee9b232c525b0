/*
 * Maps a JSON position-status body onto Kotlin properties through Gson field names. Every property
 * is nullable and defaults to null, so a key missing from the JSON leaves that property null.
 * Verification, save, confirm and agreement flags arrive as Int, and dates as unparsed strings.
 * Nothing here interprets the values, so callers must null-check each property.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetPositionStatusResponse(

	@field:SerializedName("last_status_id")
	val lastStatusId: Int? = null,

	@field:SerializedName("form_position")
	val formPosition: String? = null,

	@field:SerializedName("email_verified")
	val emailVerified: Int? = null,

	@field:SerializedName("email_token_expired")
	val emailTokenExpired: String? = null,

	@field:SerializedName("email_verified_date")
	val emailVerifiedDate: String? = null,

	@field:SerializedName("ponsel_verified")
	val ponselVerified: Int? = null,

	@field:SerializedName("ponsel_verified_date")
	val ponselVerifiedDate: String? = null,

	@field:SerializedName("is_saved")
	val isSaved: Int? = null,

	@field:SerializedName("is_confirm")
	val isConfirm: Int? = null,

	@field:SerializedName("is_agreed")
	val isAgreed: Int? = null,

	@field:SerializedName("agreed_date")
	val agreedDate: String? = null,

	@field:SerializedName("position_status")
	val positionStatus: String? = null
)
