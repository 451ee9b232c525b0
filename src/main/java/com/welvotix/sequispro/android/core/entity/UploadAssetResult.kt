/*
 * Holds an uploaded asset's id and image URL, both null unless set.
 */
package com.welvotix.sequispro.android.core.entity

data class UploadAssetResult(
    val id: String? = null,
    val imageUrl: String? = null
)
