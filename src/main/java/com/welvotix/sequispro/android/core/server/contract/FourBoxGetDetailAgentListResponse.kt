package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class FourBoxGetDetailAgentListResponse(
    /** Kode agen. */
    @SerializedName("agent_code")
    val agentCode: String? = null,

    /** Nama agen. */
    @SerializedName("agent_name")
    val agentName: String? = null,

    /** Kode cabang. */
    @SerializedName("branch_code")
    val branchCode: String? = null,

    /** Nama cabang. */
    @SerializedName("branch_name")
    val branchName: String? = null,

    /** Nilai FYAP tipe A. */
    @SerializedName("fyap_a")
    val fyapA: Double? = null,

    /** Nilai FYAP tipe B. */
    @SerializedName("fyap_b")
    val fyapB: Double? = null,

    /** ID region. */
    @SerializedName("region_id")
    val regionId: Long? = null,

    /** Nama region. */
    @SerializedName("region_name")
    val regionName: String? = null,

    /** Jumlah total agen. */
    @SerializedName("total_agent")
    val totalAgent: Double? = null,

    /** Jumlah total polis. */
    @SerializedName("total_polis")
    val totalPolis: Double? = null,
)
