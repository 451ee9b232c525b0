/*
 * Gson request body with only old and new passwords; unlike ChangePasswordRequest, it sends no
 * username.
 */
package com.welvotix.sequispro.android.changePassword.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChangePasswordUserRequest(
	@SerializedName("old_password")
	val oldPassword : String,

	@SerializedName("new_password")
	val newPassword : String
)
