package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Region-level row. Because every parameter has a default, there is a no-arg constructor, so Gson
 * leaves keys missing from the JSON as null.
 */
data class FourBoxGetDetailRegionListResponse(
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
