/*
 * Gson request body with username, old password and new password under snake_case JSON keys; @Keep
 * shields it from code shrinking.
 */
package com.welvotix.sequispro.android.changePassword.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChangePasswordRequest(
	@SerializedName("username")
	val username : String,

	@SerializedName("old_password")
	val oldPassword : String,

	@SerializedName("new_password")
	val newPassword : String
)
