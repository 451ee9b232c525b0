/*
 * Parcelable holder for the values the withdrawal-create screen opens with. Every field is
 * nullable, so readers must handle any of them being absent.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SIWithdrawalCreateBundle(
    val siNumber: String?,
    val siPlanResponse: SIPlanResponse?,
    val lastSIWithdrawal: SIWithdrawal?,
    val listNotAllowedPolicyYear: ArrayList<Int>?
) : Parcelable
