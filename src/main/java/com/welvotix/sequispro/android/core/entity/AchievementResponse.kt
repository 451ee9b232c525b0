/*
 * Wraps a list of achievement entries, each inside DataTypeAttribute, together with the week
 * metadata that Gson reads from the data and meta keys.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AchievementResponse(
    @SerializedName("data")
    val data: List<DataTypeAttribute<AchievementAttribute>>,
    @SerializedName("meta")
    val meta: AchievementMeta
){

    companion object {
        /**
         * Returns an empty list and blank week strings, so callers get a non-null response with no
         * entries.
         */
        fun default(): AchievementResponse {
            return AchievementResponse(
                listOf(),
                AchievementMeta("","")
            )
        }
    }
}
