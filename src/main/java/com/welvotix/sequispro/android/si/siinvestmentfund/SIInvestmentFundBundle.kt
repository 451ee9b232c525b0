package com.welvotix.sequispro.android.si.siinvestmentfund

import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.SIFormData.SIInvestmentFund
import com.welvotix.sequispro.android.core.entity.SIFormData.SIPassForm
import com.welvotix.sequispro.android.core.entity.SIFormData.SIPolicyHolder
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary constructor properties, so all four fields are carried.
 */
@Parcelize
data class SIInvestmentFundBundle(
    val siPassForm: SIPassForm,
    val listSIInvestmentFund: List<SIInvestmentFund>,
    val siPlanResponse: SIPlanResponse,
    val siPolicyHolder: SIPolicyHolder?
) : Parcelable {
    /**
     * Used when no plan response is at hand. A default SIPlanResponse keeps that field non-null.
     */
    constructor(
        passForm: SIPassForm,
        fundList: List<SIInvestmentFund>,
        policyHolder: SIPolicyHolder?
    ) : this(
        passForm,
        fundList,
        SIPlanResponse(),
        policyHolder
    )
}
