/*
 * Holds one contest entry as Gson reads it from JSON: an id and type, plus nested attributes with
 * title, gift, period bounds, status and a list of per-rule results. Every property is nullable
 * with a null default, so a key missing from the JSON leaves that field null rather than failing.
 */
package com.welvotix.sequispro.android.contest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetContestListResponse(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("attributes")
    val attributes: Attributes? = null
) {
    @Keep
    data class Attributes(

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("gift")
        val gift: String? = null,

        @field:SerializedName("start_period")
        val startPeriod: String? = null,

        @field:SerializedName("end_period")
        val endPeriod: String? = null,

        @field:SerializedName("status")
        val status: String? = null,

        @field:SerializedName("results")
        val results: List<Result>? = null
    )

    @Keep
    data class Result(
        @field:SerializedName("rule_code")
        val ruleCode: String? = null,

        @field:SerializedName("current")
        val current: String? = null,

        @field:SerializedName("target")
        val target: String? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("number_format")
        val numberFormat: String? = null
    )
}
