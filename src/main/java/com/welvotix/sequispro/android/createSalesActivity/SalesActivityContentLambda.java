/*
 * Two-argument callback that draws one of three views from a shared SalesActivityContext and
 * CreateSalesActState: type 0 picks CreateSalesActivityView, type 1 picks SalesActivityListForm,
 * and any other type picks PilihLead.
 */
package com.welvotix.sequispro.android.createSalesActivity;

import W.q;
import W.r_2;

public final class SalesActivityContentLambda implements e9.e_2 {
    public final int type;
    public final int changed;
    public final SalesActivityContext context;
    public final CreateSalesActState state;

    public SalesActivityContentLambda(SalesActivityContext salesActivityContext, CreateSalesActState createSalesActState, int changed, int type) {
        this.type = type;
        this.context = salesActivityContext;
        this.state = createSalesActState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        int i2 = this.changed;
        q composer = (q) obj;
        Integer num = (Integer) obj2;
        // Each branch casts the first argument to W.q and passes r_2.Z(changed | 1), with bit 1 of
        // the stored flags set. The Integer second argument is only touched, so a null one throws
        // NullPointerException, and every branch returns R8.q.a.
        switch (i) {
            case 0:
                num.intValue();
                CreateSalesActivityViewKt.CreateSalesActivityView(this.context, this.state, composer, r_2.Z(i2 | 1));
                return R8.q.a;
            case 1:
                num.getClass();
                SalesActivityListFormKt.SalesActivityListForm(this.context, this.state, composer, r_2.Z(i2 | 1));
                return R8.q.a;
            default:
                num.intValue();
                SalesActivityListFormKt.PilihLead(this.context, this.state, composer, r_2.Z(i2 | 1));
                return R8.q.a;
        }
    }
}
