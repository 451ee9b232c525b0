package com.welvotix.sequispro.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable holder that carries a single event id in an intent.
 */
@Parcelize
data class AepParcelData(
    val eventId: String
) : Parcelable
