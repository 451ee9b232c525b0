/*
 * Parcelable holder for a nullable application number, implemented by @Parcelize.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubIndexParcelData(val applyNumber: String?) : Parcelable
