/*
 * Identity master record, Parcelable so instances can be put into Android Bundles or Intents.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EFLKMasterIdentity(
    val id: Long = 0,

    val nameIn: String = "",

    val nameEn: String = "",

    val publish: Long = 0
) : Parcelable
