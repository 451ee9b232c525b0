/*
 * Holds one server reply that Gson fills by matching the JSON keys named in the SerializedName
 * annotations. Every property is nullable with a null default, so a key missing from the reply
 * leaves its property null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The yhub_ and nhub_ keys form two parallel groups of name, relation, address, postal and phone,
 * all read as text.
 */
data class GetOtherResponse(
    @SerializedName("form_id") val formId: String? = null,
    @SerializedName("berwajib") val berwajib: Int? = null,
    @SerializedName("kriminal") val kriminal: Int? = null,
    @SerializedName("perbankan") val perbankan: Int? = null,
    @SerializedName("lainnya") val lainnya: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("yhub_name") val yhubName: String? = null,
    @SerializedName("yhub_relation") val yhubRelation: String? = null,
    @SerializedName("yhub_address") val yhubAddress: String? = null,
    @SerializedName("yhub_postal") val yhubPostal: String? = null,
    @SerializedName("yhub_phone") val yhubPhone: String? = null,
    @SerializedName("nhub_address") val nhubAddress: String? = null,
    @SerializedName("nhub_name") val nhubName: String? = null,
    @SerializedName("nhub_phone") val nhubPhone: String? = null,
    @SerializedName("nhub_postal") val nhubPostal: String? = null,
    @SerializedName("nhub_relation") val nhubRelation: String? = null
)
