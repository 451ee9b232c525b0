/*
 * Bundles the pass form, fund list, plan response and optional policy holder into one Parcelable,
 * so the whole set can travel through an Intent or Bundle.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.SIFormData.SIInvestmentFund
import com.welvotix.sequispro.android.core.entity.SIFormData.SIPassForm
import com.welvotix.sequispro.android.core.entity.SIFormData.SIPolicyHolder
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

import kotlinx.parcelize.Parcelize

@Parcelize
data class SIInvestmentFundBundle(
    val passForm: SIPassForm,
    val fundList: List<SIInvestmentFund>,
    val planResponse: SIPlanResponse,
    val policyHolder: SIPolicyHolder?
) : Parcelable {
    /**
     * Lets callers with no plan response build the bundle, filling that field with a default
     * SIPlanResponse().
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
