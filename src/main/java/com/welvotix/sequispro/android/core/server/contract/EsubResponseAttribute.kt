/*
 * Wraps an attributes object of type T, left null when absent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class EsubResponseAttribute<T>(
    @SerializedName("attributes")
    val attributes: T? = null,
)
