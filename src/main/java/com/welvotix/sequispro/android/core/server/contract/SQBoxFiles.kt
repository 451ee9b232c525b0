/*
 * Lists attached files under data, each SQBoxFile wrapped in DataWithAttribute.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxFiles(
    @SerializedName("data") val data: List<DataWithAttribute<SQBoxFile>>,
)
