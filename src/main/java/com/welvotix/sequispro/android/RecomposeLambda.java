/*
 * Holds a target, one argument and changed bits so that one of seven composables can be called
 * again with a fresh composer. Variant 0 shows FindLeadDetailActivity's assign-success dialog, 1 a
 * PolisItem view, 2 and 3 parts of the presales monitoring screens, and 4 to 6 the sales
 * monitoring lead-conversion view, its raw bar and its column. The roles of target and argument
 * change with the variant, so both are stored as Object and cast inside each branch.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.polisList.PolisItem;
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse;

import java.util.List;

public final class RecomposeLambda implements e9.e_2 {
    public final int variant;

    public final Object target;
    public final Object argument;

    public final int changedBits;

    /**
     * Parameter order is target, changedBits, variant, argument; the types are not checked until
     * invoke casts them.
     */
    public RecomposeLambda(Object target, int changedBits, int variant, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        R8.q unit = R8.q.a;
        Object argument = this.argument;
        Object target = this.target;
        int changed = this.changedBits;
        int variant = this.variant;
        // p1 has to be a W.q; p2 is only unboxed and not passed on, so a null there throws
        // NullPointerException.
        W.q composer = (W.q) p1;
        ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                int leadDetailFlags = FindLeadDetailActivity.DEFAULT_FLAGS;
                ((FindLeadDetailActivity) target).AssignSuccessDialog((e9.a_2) argument, composer, W.r_2.Z(changed | 1));
                return unit;
            case 1:
                // Here target is the PolisItem and argument the i0.o_2 value, the reverse of
                // variants 4 to 6, where target holds the i0.o_2 value.
                PolisListActivityKt.PolisItemView((PolisItem) target, (i0.o_2) argument, composer, W.r_2.Z(changed | 1));
                return unit;
            case 2:
                int agentFlags = PresalesActivityMonitoringAgentActivity.DEFAULT_FLAGS;
                ((PresalesActivityMonitoringAgentActivity) target).renderResponse((ActivityMonitoringAgentResponse) argument, composer, W.r_2.Z(changed | 1));
                return unit;
            case 3:
                int indexFlags = PresalesActivityMonitoringIndexActivity.DEFAULT_FLAGS;
                ((PresalesActivityMonitoringIndexActivity) target).ComposeOtherList((List) argument, composer, W.r_2.Z(changed | 1));
                return unit;
            case 4:
                // changed | 1 sets the low bit before W.r_2.Z, so captured 0 is passed as Z(1).
                SalesMonitoringIndexActivityKt.SalesMonitoringOnlineLeadConversion((i0.o_2) target, (SalesMonitoringOnlineLeadConversionUIData) argument, composer, W.r_2.Z(changed | 1));
                return unit;
            case 5:
                SalesMonitoringIndexActivityKt.SalesMonitoringOnlineLeadConversionRawBar((i0.o_2) target, (SalesMonitoringOnlineLeadConversionUIData.RawBarItem) argument, composer, W.r_2.Z(changed | 1));
                return unit;
            // Variant 6 and any unlisted value draw the column view.
            default:
                SalesMonitoringIndexActivityKt.SalesMonitoringOnlineLeadConversionColumn((i0.o_2) target, (SalesMonitoringOnlineLeadConversionUIData.ColumnItem) argument, composer, W.r_2.Z(changed | 1));
                return unit;
        }
    }
}
