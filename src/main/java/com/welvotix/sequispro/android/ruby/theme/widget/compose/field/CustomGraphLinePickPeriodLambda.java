/*
 * Zero-argument action whose two fields change type with mode. In mode 0, viewModel is the dialog
 * state and target is the scope: when d() returns true, a new suspend block bound to that state is
 * passed to E_2.w. Any other mode calls ComposeFieldCustomGraphLinePeriodKt.reload with the view
 * model and a CustomGraphPeriodType.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import P.e0_2;

import R8.q;

import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType;

import app.delay.E_2;

public final class CustomGraphLinePickPeriodLambda implements e9.a_2 {
    public final Object target;
    public final Object viewModel;
    // 0 hides the period dialog, anything else reloads the selected period.
    public final int mode;

    /**
     * Arguments arrive as mode, viewModel, target; a wrong type surfaces as ClassCastException in
     * invoke.
     */
    public CustomGraphLinePickPeriodLambda(int mode, Object viewModel, Object target) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                e0_2 dialogState = (e0_2) this.viewModel;
                if (dialogState.d()) {
                    E_2.w((u9.e_2) this.target, null, null, new ComposeFieldCustomGraphLinePeriodKt$CustomGraphLinePickPeriodDialog$1$1$1(dialogState, null), 3);
                }
                return q.a;
            default:
                ComposeFieldCustomGraphLinePeriodKt.reload((CustomGraphLinePickPeriodViewModel) this.viewModel, (CustomGraphPeriodType) this.target);
                return q.a;
        }
    }
}
