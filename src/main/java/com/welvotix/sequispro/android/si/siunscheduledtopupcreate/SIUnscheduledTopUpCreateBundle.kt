/*
 * Carries the SI number, plan response, previous top-up and not-allowed policy years as a
 * Parcelable, with every field nullable; @Parcelize generates the parcel code.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class SIUnscheduledTopUpCreateBundle(
    val siNumber: String?,
    val siPlanResponse: SIPlanResponse?,
    val lastSIUnscheduledTopUp: SIUnscheduledTopUp?,
    val listNotAllowedPolicyYear: ArrayList<Int>?,
) : Parcelable
