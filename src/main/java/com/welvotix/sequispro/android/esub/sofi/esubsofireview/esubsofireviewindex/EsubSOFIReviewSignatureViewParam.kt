/*
 * Carries one signature row's data as a Parcelable so it can travel in an Intent extra. A null
 * signature type makes the click listener ignore the row.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubSOFIReviewSignatureViewParam(
    val esubSOFIReviewSignatureType: EsubSOFIReviewSignatureType?,
    val filePath: String?,
    val name: String?,
    val isError: Boolean,
    val productName: String
) : Parcelable
