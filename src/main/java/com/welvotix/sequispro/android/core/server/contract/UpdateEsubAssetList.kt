/*
 * Gson wrapper that sends a list of asset updates under the "assets" key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class UpdateEsubAssetList(
    @SerializedName("assets")
    val assets: List<UpdateEsubAssetRequest>? = null
)
