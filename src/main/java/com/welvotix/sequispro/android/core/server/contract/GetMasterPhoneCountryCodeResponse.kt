/*
 * Holds one phone country code entry, with the country name given as a nested JSON object.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterPhoneCountryCodeResponse(
    @SerializedName("phone_country_code")
    val phoneCountryCode: String? = null,
    @SerializedName("country_name")
    val countryName: CountryName? = null,
) {
    /**
     * Maps that nested object's en and id keys, and either one may come back null.
     */
    data class CountryName(
        @SerializedName("en")
        val en: String? = null,
        @SerializedName("id")
        val id: String? = null,
    )
}
