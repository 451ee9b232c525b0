package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Region codes stay strings and the name is read from "nama"; nothing here is parsed or validated.
 */
data class GetAllCityResponse(
	// This response class contains field mappings which value are retained as-is from API response.

    @field:SerializedName("kd_prov")
    val kdProv: String?=null,
    @field:SerializedName("kd_kab")
    val kdKab: String?=null,
    @field:SerializedName("kd_kec")
    val kdKec: String?=null,
    @field:SerializedName("kd_desa")
    val kdDesa: String?=null,
    @field:SerializedName("nama")
    val name: String?=null,
    @field:SerializedName("status_adm")
    val statusAdm: String?=null
)
