/*
 * Gson request body that names a signature location, lists signature assets, and groups any extra
 * signatures by apply number. Asset is shared by the top-level list and by each Additional entry.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class FinalizeEsubRequest(
    @SerializedName("signature_location")
    val signatureLocation: String? = null,
    @SerializedName("signature_assets")
    val signatureAssets: List<Asset>? = null,
    @SerializedName("additional_signatures")
    val additionalSignatures: List<Additional>? = null,
) {
    /**
     * Each asset is identified by an identifier and a role, and both may be left null.
     */
    data class Asset(
        @SerializedName("identifier")
        val identifier: String? = null,
        @SerializedName("role")
        val role: String? = null,
    )

    /**
     * Holds the assets for one apply number apart from the top-level list.
     */
    data class Additional(
        @SerializedName("apply_number")
        val applyNumber: String? = null,
        @SerializedName("signature_assets")
        val signatureAssets: List<Asset>? = null,
    )
}
