package com.welvotix.sequispro.android.contest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One contest with its description, its rule results and the documents (FFU) that go with it.
 * status is one of "upcoming", "ongoing" or "finished".
 */
@Keep
data class GetContestDetailResponse(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("results")
    val results: List<Result>? = null,

    @field:SerializedName("ffu_documents")
    val ffuDocuments: FfuDocuments? = null
) {
    /**
     * current and target arrive as strings, as in the contest list.
     */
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

    @Keep
    data class FfuDocuments(
        @field:SerializedName("data")
        val data: List<Data>? = null
    ) {
        /**
         * A document the agent can open or share: its id, and a title and link in attributes.
         */
        @Keep
        data class Data(
            @field:SerializedName("id")
            val id: String? = null,

            @field:SerializedName("attributes")
            val attributes: Attributes? = null
        ) {
            @Keep
            data class Attributes(
                @field:SerializedName("title")
                val title: String? = null,

                @field:SerializedName("link")
                val link: String? = null
            )
        }
    }
}
