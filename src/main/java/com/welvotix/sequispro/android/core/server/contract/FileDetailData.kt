/*
 * Gson model for a file-detail response whose "data" list wraps FileDetailAttribute entries.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileDetailData(
    @SerializedName("data")
    val data: List<DataWithAttribute<FileDetailAttribute>>,
)
