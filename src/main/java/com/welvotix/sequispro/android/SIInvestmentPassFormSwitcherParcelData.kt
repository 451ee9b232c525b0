/*
 * Parcelable holder for a pass form, a fund list, a plan response, an optional policy holder and a
 * startPassForm flag.
 */
package com.welvotix.sequispro.android

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class SIInvestmentPassFormSwitcherParcelData(
    val siPassForm: SIFormData.SIPassForm,
    val listSIInvestmentFund: List<SIFormData.SIInvestmentFund>,
    val startPassForm: Boolean,
    val siPlanResponse: SIPlanResponse,
    val siPolicyHolder: SIFormData.SIPolicyHolder?
) : Parcelable
