/*
 * Gson body for posting a sales activity, where every field is a non-null String, including the
 * lead id, the type and subtype codes and the start and end times.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostSalesActivityRequest(
    @SerializedName("title")
    val title:String,
    @SerializedName("agent_leads_id")
    val agentLeadsId:String,
    @SerializedName("type_code")
    val TypeId:String,
    @SerializedName("sub_type_code")
    val subTypeId:String,
    @SerializedName("start_at")
    val startAt:String,
    @SerializedName("end_at")
    val endAt:String,
    @SerializedName("location")
    val location:String,
    @SerializedName("description")
    val description:String
)
