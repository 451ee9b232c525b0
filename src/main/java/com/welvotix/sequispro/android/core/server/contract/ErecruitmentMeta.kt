/*
 * Wraps the pagination object read from the JSON "pagination" key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ErecruitmentMeta(
    @SerializedName("pagination") val pagination: ErecruitmentPagination
)
