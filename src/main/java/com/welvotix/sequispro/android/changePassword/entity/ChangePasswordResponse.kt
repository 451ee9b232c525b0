/*
 * Gson model of the change-password reply: access and refresh tokens plus created_at and
 * updated_at, all kept as plain strings; updated_at maps to updateAt.
 */
package com.welvotix.sequispro.android.changePassword.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChangePasswordResponse(
	@SerializedName("access_token")
	val accessToken : String,

	@SerializedName("refresh_token")
	val refreshToken : String,

	@SerializedName("created_at")
	val createdAt : String,

	@SerializedName("updated_at")
	val updateAt : String
)
