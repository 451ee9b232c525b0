/*
 * Gson maps a master-data entry from JSON into a custom code, a position and a name with two text
 * fields.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class MasterDataResponse(
        @SerializedName("custom_code")
        val customCode: String = "",

        @SerializedName("position")
        val position: Int = 0,

        @SerializedName("name")
        val name: Name = Name()
) {
    /**
     * Keys missing from the JSON keep these empty-string defaults.
     */
    data class Name(
            @SerializedName("id")
            val id: String = "",

            @SerializedName("en")
            val en: String = ""
    )
}
