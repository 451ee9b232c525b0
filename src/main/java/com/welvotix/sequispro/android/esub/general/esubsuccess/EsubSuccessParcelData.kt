package com.welvotix.sequispro.android.esub.general.esubsuccess

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the SPAJ review hands the success screen for its tracking: the SPAJ's form type and plan code. The review
 * passes them as esubType and esubNumber; the success screen reads them as spajFormType and planCode.
 */
@Parcelize
data class EsubSuccessParcelData(val esubType: String, val esubNumber: String) : Parcelable {
    val spajFormType get() = esubType
    val planCode get() = esubNumber
}
