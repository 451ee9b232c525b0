/*
 * Immutable bank record keyed by a String id rather than a number.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcelable code from the three constructor properties.
 */
@Parcelize
data class EFLKMasterBank(
        val id: String = "",
        val name: String = "",
        val publish: Long = 0
) : Parcelable
