/*
 * Serves three click actions of the SI investment-fund screen, selected by the caseId given at
 * construction. A click continues, repeats the pass form, or goes back. Each action dispatches an
 * intent to the activity's view model built from activity fields read at click time. Continue and
 * back both carry passFormViewParam, while repeat uses its passForm together with the policy
 * holder and plan response.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundIntent;

import java.util.List;

public final class SIInvestmentFundClickListener implements View.OnClickListener {
    public final int caseId;
    public final SIInvestmentFundActivity activity;

    public SIInvestmentFundClickListener(SIInvestmentFundActivity sIInvestmentFundActivity, int caseId) {
        this.caseId = caseId;
        this.activity = sIInvestmentFundActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        SIInvestmentFundActivity sIInvestmentFundActivity = this.activity;
        // caseId 0 continues, 1 repeats the pass form, and any other value, for example 2, goes
        // back.
        switch (caseId) {
            case 0: {
                int defaultIndex = SIInvestmentFundActivity.DEFAULT_INDEX;
                // investments is cast to a raw List for the intent. passFormViewParam is passed as
                // the activity currently holds it.
                sIInvestmentFundActivity.getViewModel().dispatch(new SIInvestmentFundIntent.OnClickContinue(sIInvestmentFundActivity.passFormViewParam, (List) sIInvestmentFundActivity.investments));
                return;
            }
            case 1: {
                int defaultIndex = SIInvestmentFundActivity.DEFAULT_INDEX;
                // Reading passFormViewParam.passForm throws NullPointerException if
                // passFormViewParam is null at click time. policyHolder and planResponse are
                // passed as they stand.
                sIInvestmentFundActivity.getViewModel().dispatch(new SIInvestmentFundIntent.OnClickRepeatPassForm(sIInvestmentFundActivity.passFormViewParam.passForm, sIInvestmentFundActivity.policyHolder, sIInvestmentFundActivity.planResponse));
                return;
            }
            default: {
                int defaultIndex = SIInvestmentFundActivity.DEFAULT_INDEX;
                // Back carries only passFormViewParam, so the view model receives the current form
                // state when leaving.
                sIInvestmentFundActivity.getViewModel().dispatch(new SIInvestmentFundIntent.OnClickBack(sIInvestmentFundActivity.passFormViewParam));
                return;
            }
        }
    }
}
