/*
 * Captures the arguments of one of four composable calls so the call can be rerun later with a
 * composer. Variant 0 draws an agent item on FindLeadDetailActivity, 1 the invoice total, 2 a date
 * box for the premium-due list, and any other value a tab. Three constructors fill the same seven
 * fields: the two typed ones fix the variant at 0 and 3, and the general one takes it from the
 * caller. invoke() casts target, data and content back to the types its branch expects.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.core.server.PaymentOptionsV2;
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState;
import com.welvotix.sequispro.android.payment.InvoiceViewKt;
import com.welvotix.sequispro.android.premiumDue.ListPremiumDueViewKt;
import com.welvotix.sequispro.android.theme.widget.TabComposableKt;

public final class ComposeContentLambda implements e9.e_2 {
    public final int variant;
    public final Object target;
    /**
     * Named composer but holds the i0.o_2 value passed first to each composable; the W.q composer
     * arrives as invoke's first argument.
     */
    public final i0.o_2 composer;
    public final Object data;
    public final Object content;
    public final boolean flag;
    /**
     * Forwarded by every branch as changedBits | 1 through W.r_2.Z; for example, 4 is passed as
     * Z(5).
     */
    public final int changedBits;

    // Constructor taking the variant explicitly
    public ComposeContentLambda(
            i0.o_2 composer, Object target, String data, Object content, boolean flag, int changedBits, int variant) {
        // data is typed String here, so this constructor only suits the string-based branches;
        // with variant 0 the cast to Agent in invoke throws ClassCastException.
        this.variant = variant;
        this.composer = composer;
        this.target = target;
        this.data = data;
        this.content = content;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    // Constructor for variant 0
    public ComposeContentLambda(FindLeadDetailActivity target, i0.o_2 composer, FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData_2.Agent data, boolean flag, e9.a_2 content, int changedBits) {
        this.variant = 0;
        this.target = target;
        this.composer = composer;
        this.data = data;
        this.flag = flag;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        R8.q unit = R8.q.a;
        switch (this.variant) {
            case 0:
                W.q composer = (W.q) p1;
                ((Integer) p2).intValue();
                int i = FindLeadDetailActivity.DEFAULT_FLAGS;
                ((FindLeadDetailActivity) this.target).AgentItem(this.composer, (FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData_2.Agent) this.data, this.flag, (e9.a_2) this.content, composer, W.r_2.Z(this.changedBits | 1));
                return unit;
            case 1:
                W.q composer2 = (W.q) p1;
                ((Integer) p2).intValue();
                // Here target is a PaymentOptionsV2 and content an e9.a_2, with flag placed after
                // content, the reverse of the order used for AgentItem.
                InvoiceViewKt.InvoiceTotal(this.composer, (PaymentOptionsV2) this.target, (String) this.data, (e9.a_2) this.content, this.flag, composer2, W.r_2.Z(this.changedBits | 1));
                return unit;
            case 2:
                W.q composer3 = (W.q) p1;
                ((Integer) p2).intValue();
                // All three object fields have to be Strings for this branch.
                ListPremiumDueViewKt.DateBox(this.composer, (String) this.target, (String) this.data, (String) this.content, this.flag, composer3, W.r_2.Z(this.changedBits | 1));
                return unit;
            default:
                W.q composer4 = (W.q) p1;
                ((Integer) p2).intValue();
                // content has to be an e9.c_2 here, a different function type from the e9.a_2 used
                // in variants 0 and 1.
                TabComposableKt.renderTab(this.composer, (String) this.target, (String) this.data, this.flag, (e9.c_2) this.content, composer4, W.r_2.Z(this.changedBits | 1));
                return unit;
        }
    }

    // Constructor for variant 3
    public ComposeContentLambda(i0.o_2 composer, String target, String data, boolean flag, e9.c_2 content, int changedBits) {
        // Variant 3 is handled by invoke's default branch.
        this.variant = 3;
        this.composer = composer;
        this.target = target;
        this.data = data;
        this.flag = flag;
        this.content = content;
        this.changedBits = changedBits;
    }
}
