/*
 * Plain holder of a file's id, type, name, MIME type and Base64 contents.
 */
package com.welvotix.sequispro.android.core.entity

data class FileDetail(
    val id: Long = 0,
    val fileType: String = "",
    val fileName: String = "",
    val mime: String = "",
    val base64: String = ""
)
