package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The identity an EFLK form is checked against for duplicates: birth date, full name and KTP number.
 */
data class IsFormDuplicateRequest(
	@field:SerializedName("birth_date")
	val birthDate: String? = null,
	@field:SerializedName("full_name")
	val fullName: String,
	@field:SerializedName("ktp")
	val ktp: String? = null
)
