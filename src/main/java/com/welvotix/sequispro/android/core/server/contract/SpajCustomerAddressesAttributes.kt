package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One address of a policy holder, insured or payer in an SPAJ update request. address1..address6
 * carry the street, RT/RW, kelurahan, kecamatan, province and country in that order.
 */
data class SpajCustomerAddressesAttributes(
    @SerializedName("address_type")
    val addressType: String? = null,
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
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("postal_code")
    val postalCode: String? = null
)
