/*
 * Packs the SI number and plan response into one Parcelable for passing between screens; both may
 * be null.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SIWithdrawalBundle(
    val siNumber: String?,
    val siPlanResponse: SIPlanResponse?
) : Parcelable
