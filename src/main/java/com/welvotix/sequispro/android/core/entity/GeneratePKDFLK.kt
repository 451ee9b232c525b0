/*
 * Holds a status, message, MIME type and base64 text, each defaulting to empty.
 */
package com.welvotix.sequispro.android.core.entity

data class GeneratePKDFLK(
    val status: String = "",
    val message: String = "",
    val mime: String = "",
    val base64: String = ""
)
