/*
 * Describes one e-submission error: its module, four section slots, a message and a product name,
 * all defaulting to null.
 */
package com.welvotix.sequispro.android.esub.general.esuberror

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in Android intents and bundles.
 */
@Parcelize
data class EsubError(
    val errorModule: ErrorModule? = null,
    val errorSection1: ErrorSection? = null,
    val errorSection2: ErrorSection? = null,
    val errorSection3: ErrorSection? = null,
    val errorSection4: ErrorSection? = null,
    val errorMessage: String? = null,
    val productName: String? = null
): Parcelable
