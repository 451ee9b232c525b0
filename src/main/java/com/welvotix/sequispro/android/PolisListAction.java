/*
 * Three actions bound to PolisListActivity: variant 0 starts the next-page request coroutine on a
 * scope obtained from the activity's view model, 1 finishes the activity, and any other value
 * sends PolisListIntent.Init to the view model's intents.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.polisList.PolisListIntent;

public final class PolisListAction implements e9.a_2 {
    public final int variant;

    public final PolisListActivity activity;

    public PolisListAction(PolisListActivity polisListActivity, int variant) {
        this.variant = variant;
        this.activity = polisListActivity;
    }

    @Override
    public final Object invoke() {
        R8.q unit = R8.q.a;
        PolisListActivity polisListActivity = this.activity;
        switch (this.variant) {
            case 0:
                int pageFlags = PolisListActivity.DEFAULT_FLAGS;
                // Unlike the other branches this one returns the result of app.delay.E_2.w, not
                // R8.q.a.
                return app.delay.E_2.w(androidx.lifecycle.c0_2.l(polisListActivity.getViewModel()), null, null, new PolisListActivity$onCreate$nextPageRequest$1$1(polisListActivity, null), 3);
            case 1:
                polisListActivity.finish();
                return unit;
            default:
                int initFlags = PolisListActivity.DEFAULT_FLAGS;
                // Init is a single shared INSTANCE, so every call sends the same object.
                polisListActivity.getViewModel().intents.accept(PolisListIntent.Init.INSTANCE);
                return unit;
        }
    }
}
