/*
 * Gson model for a subtype response, where the data key maps to a list of attribute-wrapped
 * SubtypeAttribute entries.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute

@Keep
data class Subtype(
    @SerializedName("data") val data: List<DataWithAttribute<SubtypeAttribute>>
)
