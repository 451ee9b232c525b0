/*
 * Holds the values the signature screen shows: titles, hints, an optional name with its enabled
 * flag, and byteArray.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature

data class EsubSOFIReviewSignatureData(
    val nameTitle: String,
    val name: String?,
    val nameEnabled: Boolean,
    val byteArray: ByteArray,
    val hintTitle: String,
    val hintSubtitle: String,
)
