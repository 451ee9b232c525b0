/*
 * Carries display data for the signature screen; the generated equals compares byteArray by
 * reference, not by contents.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

data class EsubReviewSignatureData(
    val nameTitle: String,
    val name: String?,
    val nameEnabled: Boolean,
    val byteArray: ByteArray,
    val hintTitle: String,
    val hintSubtitle: String
)
