/*
 * Gson model for one address's fields. SerializedName maps the snake_case JSON keys to these
 * properties, and any missing key stays null. Keep prevents code shrinking from renaming or
 * removing the class, which Gson needs in order to find it.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadAddressAttribute(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("address_type")
    val addressType: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("postal_code")
    val postalCode: String? = null,
    @SerializedName("address1")
    val address1: String? = null,
    @SerializedName("address2")
    val address2: String? = null,
    @SerializedName("address3")
    val address3: String? = null,
    @SerializedName("address4")
    val address4: String? = null,
    @SerializedName("address5")
    val address5: String? = null,
    @SerializedName("address6")
    val address6: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
