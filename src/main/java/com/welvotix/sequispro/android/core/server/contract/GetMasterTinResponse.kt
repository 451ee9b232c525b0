/*
 * Holds one Tin master entry, where country_code is read as a Long.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterTinResponse(
    @SerializedName("country_code")
    val countryCode: Long? = null,
    @SerializedName("country_name")
    val countryName: CountryName? = null,
) {
    /**
     * A nested class of its own, separate from the phone code CountryName even though both use the
     * same two keys.
     */
    data class CountryName(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("en")
        val en: String? = null,
    )
}
