/*
 * Lists every state the investment fund screen can receive: content to show (pass form, fund
 * sliders, remaining share), an error, loading, and three navigation targets.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

sealed class SIInvestmentFundState() {
    data class ShowPassForm(val siInvestmentFundPassFormViewParam: SIInvestmentFundPassFormViewParam): SIInvestmentFundState()
    data class ShowInvestment(val listSIInvestmentFundViewParam: List<SIInvestmentFundViewParam>): SIInvestmentFundState()
    /**
     * content holds the formatted remaining share; error stays empty unless an invalid
     * distribution must be flagged.
     */
    data class ShowRemainingPercentage(val content: String, val error: String): SIInvestmentFundState()
    data class Error(val error: String): SIInvestmentFundState()
    class Loading: SIInvestmentFundState()
    data class GoBack(val siPassForm: SIFormData.SIPassForm): SIInvestmentFundState()
    /**
     * Holds only the funds with nonzero percentages.
     */
    data class GoToNextScreen(val siPassForm: SIFormData.SIPassForm, val listSIInvestmentFund: List<SIFormData.SIInvestmentFund>): SIInvestmentFundState()
    data class GoToPassForm(
        val siPassForm: SIFormData.SIPassForm,
        val siPolicyHolder: SIFormData.SIPolicyHolder?,
        val siPlanResponse: SIPlanResponse?
    ): SIInvestmentFundState()
}
