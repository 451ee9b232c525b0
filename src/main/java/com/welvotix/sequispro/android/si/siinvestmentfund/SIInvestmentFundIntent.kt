/*
 * Lists the actions the investment fund screen can send as a sealed hierarchy, so a when over them
 * can cover every case without an else branch.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.entity.SIFormData.SIInvestmentFund
import com.welvotix.sequispro.android.core.entity.SIFormData.SIPassForm
import com.welvotix.sequispro.android.core.entity.SIFormData.SIPolicyHolder
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

sealed class SIInvestmentFundIntent {

    /**
     * Carries the starting pass form, funds and plan response used to build the first screen
     * state.
     */
    data class Init(
        val siPassForm: SIPassForm,
        val listSIInvestmentFund: List<SIInvestmentFund>,
        val siPlanResponse: SIPlanResponse,
    ) : SIInvestmentFundIntent()

    /**
     * page intent when updating seek position
     */
    data class OnPercentageChange(
        val progress: Int,
        val fundCode: String,
        val fundViewParams: List<SIInvestmentFundViewParam>
    ) : SIInvestmentFundIntent()

    /**
     * Delivers a pass form that comes back as a result.
     */
    data class OnResultPassForm(
        val passForm: SIPassForm
    ) : SIInvestmentFundIntent()

    /**
     * Carries the current pass form view param and fund rows, so the continue step uses the
     * percentages as shown.
     */
    data class OnClickContinue(
        val passFormViewParam: SIInvestmentFundPassFormViewParam,
        val fundViewParams: List<SIInvestmentFundViewParam>
    ) : SIInvestmentFundIntent()

    /**
     * Unlike SIInvestmentFundBundle, the plan response here may be null.
     */
    data class OnClickRepeatPassForm(
        val passForm: SIPassForm,
        val policyHolder: SIPolicyHolder?,
        val planResponse: SIPlanResponse?
    ) : SIInvestmentFundIntent()

    /**
     * Hands back the current pass form view param when leaving the screen.
     */
    data class OnClickBack(
        val passFormViewParam: SIInvestmentFundPassFormViewParam
    ) : SIInvestmentFundIntent()
}
