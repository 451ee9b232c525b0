/*
 * Wraps a single sales activity, which Gson parses from the data key into a DataWithAttribute
 * holding a SalesActivityAttribute. The companion default builds a complete placeholder tree, so
 * callers always get a non-null response.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute

@Keep
data class ActivityResponse (
    @SerializedName("data")
    val data: DataWithAttribute<SalesActivityAttribute>
){
    companion object {
        fun default(): ActivityResponse{
            // Every String slot is empty and every Int is zero, including the nested sub-type and
            // activity-type values inside DataValue. Because arguments are passed by position,
            // reordering the constructor parameters of these types shifts which field each blank
            // lands in, or breaks compilation.
            return ActivityResponse(
                DataWithAttribute(
                    "",
                    "",
                    SalesActivityAttribute(
                        "","",
                        "","",
                        "","",
                        0,
                        "",
                        "","",
                        "","",
                        DataValue(
                            DataWithAttribute(
                                "",
                                "",
                                SubTypeAttribute(
                                    0,
                                    "","")
                            )
                        ),
                        DataValue(
                            DataWithAttribute(
                                "",
                                "",SalesActTypeAtribute(
                                    "","",0
                                )
                            )
                        )
                    )
                )

            )
        }
    }
}
