/*
 * Replays one of two title render calls, each on a different activity type, when invoke(composer,
 * changed) runs. The activity is stored as BaseActivity and cast per case, so the caseId and the
 * activity passed to the constructor must match. The integer value and changedFlags captured at
 * construction are passed on unchanged.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailActivity;

public final class IncomeStatementInvoker implements e9.e_2 {
    public final int caseId;
    public final BaseActivity activity;
    public final int changedFlags;
    public final int value;

    public IncomeStatementInvoker(BaseActivity baseActivity, int value, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.activity = baseActivity;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        R8.q unit = R8.q.a;
        int caseId = this.caseId;
        int changedFlags = this.changedFlags;
        int value = this.value;
        BaseActivity baseActivity = this.activity;
        // caseId 0 requires an IncomeStatementActivity and calls renderHeader. Any other value
        // requires an IncomeStatementDetailActivity and calls renderSectionTitle. A mismatched
        // activity makes the cast throw ClassCastException.
        switch (caseId) {
            case 0:
                int defaultIndex = IncomeStatementActivity.defaultIndex;
                ((IncomeStatementActivity) baseActivity).renderHeader(value, W.r_2.Z(changedFlags | 1), (W.q) composer);
                return unit;
            default:
                ((Integer) changed).intValue();
                IncomeStatementDetailActivity.Companion companion = IncomeStatementDetailActivity.Companion;
                ((IncomeStatementDetailActivity) baseActivity).renderSectionTitle(value, W.r_2.Z(changedFlags | 1), (W.q) composer);
                return unit;
        }
    }
}
