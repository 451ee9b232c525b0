/*
 * Serves as a no-argument Kotlin callback that navigates the payment flow to a route chosen by
 * action. Each call passes the same trailing null and 6 to v3.D_2.n.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.payment.PaymentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentNavigationAction implements Function0 {
    /**
     * 0 goes to "detail". 1 and 2 both go to "metode". Every other value goes to "terimaKasih".
     */
    public final int action;
    public final v3.D_2 navigator;

    public PaymentNavigationAction(v3.D_2 navController, int i) {
        this.action = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        v3.D_2 navController = this.navigator;
        switch (this.action) {
            case 0: {
                PaymentView[] views = PaymentView.$VALUES;
                v3.D_2.n(navController, "detail", null, 6);
                return unit;
            }
            // Cases 1 and 2 have identical bodies, so either value leads to the same route.
            case 1: {
                PaymentView[] views = PaymentView.$VALUES;
                v3.D_2.n(navController, "metode", null, 6);
                return unit;
            }
            case 2: {
                PaymentView[] views = PaymentView.$VALUES;
                v3.D_2.n(navController, "metode", null, 6);
                return unit;
            }
            // Also reached for negative values and for anything above 2.
            default: {
                PaymentView[] views = PaymentView.$VALUES;
                v3.D_2.n(navController, "terimaKasih", null, 6);
                return unit;
            }
        }
    }
}
