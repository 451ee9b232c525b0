/*
 * Carries one file entry decoded from JSON by Gson; each snake_case key fills a nullable field
 * that stays null when the key is absent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetFileResponse(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("form_id")
    val formId: String? = null,

    @SerializedName("file_name")
    val fileName: String? = null,

    @SerializedName("file_type")
    val fileType: String? = null,

    @SerializedName("file_year")
    val fileYear: String? = null
)
