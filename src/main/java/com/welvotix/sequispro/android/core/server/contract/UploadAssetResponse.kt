/*
 * Gson fills imageUrl from the reply's "image_url" key; a missing key leaves it null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class UploadAssetResponse(
    @SerializedName("image_url")
    val imageUrl: String? = null
)
