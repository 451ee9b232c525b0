/*
 * Parcelable pair of an optional SI number and plan response, so both can travel between screens
 * in a Bundle.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SIUnscheduledTopUpBundle(
    val siNumber: String?,
    val siPlanResponse: SIPlanResponse?
) : Parcelable
