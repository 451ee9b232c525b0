/*
 * Parcelable wrapper for a nullable contest id, with the parcel code generated by @Parcelize.
 */
package com.welvotix.sequispro.android.contest.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContestDetailParcelData(
    val id: String?
) : Parcelable
