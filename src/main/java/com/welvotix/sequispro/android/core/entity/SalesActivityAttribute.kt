/*
 * Maps one sales activity from JSON through Gson: its title, agent, time span, lead contact,
 * review outcome, and its type and sub-type nested inside wrappers.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute

@Keep
data class SalesActivityAttribute(
    @SerializedName("title") val title: String,
    @SerializedName("location") val location: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("agent_code") val agentCode: String,
    @SerializedName("start_at") val startAt: String,
    @SerializedName("end_at") val endAt: String,
    @SerializedName("lead_id")  val leadId: Int,
    @SerializedName("lead_name") val leadName: String,
    @SerializedName("lead_phone_number") val leadPhoneNumber: String,
    @SerializedName("rate_status") val rateStatus: String?,
    @SerializedName("review_desc") val reviewDesc: String?,
    @SerializedName("reviewed_at") val reviewedAt: String?,
    @SerializedName("sales_activity_sub_type") val subType: DataValue<DataWithAttribute<SubTypeAttribute>>,
    @SerializedName("sales_activity_type") val type: DataValue<DataWithAttribute<SalesActTypeAtribute>>,

    )
