/*
 * Zero-argument action that forwards to the pilihLead callback of the SalesActivityContext given
 * at construction, then returns q.a.
 */
package com.welvotix.sequispro.android.createSalesActivity;

import R8.q;

public final class SalesActivityPilihLeadAction implements e9.a_2 {
    public final SalesActivityContext context;

    public SalesActivityPilihLeadAction(SalesActivityContext salesActivityContext) {
        this.context = salesActivityContext;
    }

    @Override
    public final Object invoke() {
        this.context.pilihLead.invoke();
        return q.a;
    }
}
