/*
 * Gson response holding the server's raw "last_updated" string, null when absent.
 */
package com.welvotix.sequispro.android.fourboxplus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FourBoxPlusGetLastUpdateResponse(
    @SerializedName("last_updated")
    val lastUpdatedAt : String? = null
)
