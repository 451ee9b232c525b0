/*
 * Holds an Esub and a title in a Parcelable whose write and read code the Parcelize plugin
 * generates.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex

import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.Esub

import kotlinx.parcelize.Parcelize

@Parcelize
data class EsubInsuredIndexParcelData(
    val esub: Esub,
    val title: String,
) : Parcelable
