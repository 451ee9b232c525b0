/*
 * Holds a notification summary: title, short body, read and sent times as strings, two JSON
 * payloads and an optional category.
 */
package com.welvotix.sequispro.android.core.entity

import com.google.gson.JsonObject

data class NotificationShort(
    val title: String = "",
    val shortBody: String = "",
    val readAt: String = "",
    val sentAt: String = "",
    val dataJson: JsonObject = JsonObject(),
    val dataJsonV1: JsonObject = JsonObject(),
    val categoryCode: String? = null,
    val categoryName: String? = null,
)
