/*
 * Bound to a PremiumDueActivity. Index 0 finishes the activity, and any other index pushes
 * PremiumDueIntent.Init into the view model's intentRelay. Both paths return R8.q.a.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.premiumDue.PremiumDueIntent;
import com.welvotix.sequispro.android.premiumDue.PremiumDueViewModelImpl;

public final class PremiumDueLambda implements e9.a_2 {
    public final int switchIndex;
    public final PremiumDueActivity activity;

    public PremiumDueLambda(PremiumDueActivity premiumDueActivity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.activity = premiumDueActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                this.activity.finish();
                break;
            // The value from viewModelLazy is cast to PremiumDueViewModelImpl to reach
            // intentRelay, so any other implementation behind it would throw ClassCastException
            // here.
            default:
                int initialFlags = PremiumDueActivity.INITIAL_FLAGS;
                ((PremiumDueViewModelImpl) ((R8.f_2) this.activity.viewModelLazy).getValue()).intentRelay.accept(PremiumDueIntent.Init.INSTANCE);
                break;
        }
        return R8.q.a;
    }
}
