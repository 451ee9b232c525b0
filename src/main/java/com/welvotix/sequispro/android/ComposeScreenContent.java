/*
 * Adapts several Compose calls to one Kotlin Function2 that the runtime calls with a composer and
 * an Integer. The two stored objects, owner and argument, are cast to different types in each
 * branch of invoke, so the values stored must match screenId. Every branch passes the composer,
 * the enabled flag and W.r_2.Z(changedFlags | 1) to its target and returns Unit. The four-argument
 * constructor serves only the pick-agent header case, and the five-argument one serves any case.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoState;
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogKt;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentScreenKt;
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;
import com.welvotix.sequispro.android.presalesactivitymonitoring.Other;
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailState;
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewKt;
import com.welvotix.sequispro.android.salesActivity.review.ReviewFragment$ctx$1;
import com.welvotix.sequispro.android.salesActivity.review.ReviewState;
import com.welvotix.sequispro.android.salesActivity.review.ReviewViewKt;
import com.welvotix.sequispro.android.theme.widget.ComposeMonitoringFunnelKt;
import com.welvotix.sequispro.android.theme.widget.MonitoringFunnelUIData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of several composables, chosen by {@code screenId}.
 */
public final class ComposeScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 6 each name one call, and any other value falls to the
     * monitoring funnel.
     */
    public final int screenId;
    /**
     * Passed as the receiver in cases 0 and 1, and as a modifier, String, state or context in the
     * others. A value of the wrong type throws ClassCastException at the cast.
     */
    public final Object owner;
    public final boolean enabled;
    /**
     * Second payload, cast per case. In case 6 it is the ReviewState, while in case 5 the state
     * sits in owner instead, so the two slots swap roles between neighbouring cases.
     */
    public final Object argument;
    /**
     * Or-ed with 1 before W.r_2.Z in every branch. For example, 6 becomes 7, while 7 stays 7.
     */
    public final int changedFlags;

    /**
     * The int parameter i becomes changedFlags, not screenId. screenId is fixed at 3, so this
     * instance always renders the pick-agent header, with modifier as owner and function0 as
     * argument.
     */
    public ComposeScreenContent(int i, Function0 function0, i0.o_2 modifier, boolean z) {
        this.screenId = 3;
        this.owner = modifier;
        this.enabled = z;
        this.argument = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        boolean z = this.enabled;
        Object obj3 = this.argument;
        Object obj4 = this.owner;
        int i3 = this.changedFlags;
        int i4 = this.screenId;
        W.q composer = (W.q) obj;
        Integer changed = (Integer) obj2;
        // The Integer passed to invoke is read or type-checked and then discarded. Only
        // changedFlags feeds the flags value.
        switch (i4) {
            case 0:
                changed.intValue();
                int i5 = EventPhotoActivity.DEFAULT_MODE;
                int identityHashCode = W.r_2.Z(i3 | 1);
                ((EventPhotoActivity) obj4).UploadedItemContent((EventPhotoState.DataState.ShowData.Item.UploadedItem) obj3, z, composer, identityHashCode);
                return unit;
            case 1:
                changed.getClass();
                int i6 = PresalesActivityMonitoringIndexActivity.DEFAULT_VALUE;
                int identityHashCode2 = W.r_2.Z(i3 | 1);
                ((PresalesActivityMonitoringIndexActivity) obj4).ComposeOtherItem((Other) obj3, z, composer, identityHashCode2);
                return unit;
            case 2:
                changed.intValue();
                int identityHashCode3 = W.r_2.Z(i3 | 1);
                SeeRegionBranchDialogKt.ExpandableHeader((i0.o_2) obj4, (String) obj3, z, composer, identityHashCode3);
                return unit;
            // The argument order differs from the other cases: flags first, then composer, the
            // Function0 from argument, the modifier from owner, and enabled last.
            case 3:
                changed.intValue();
                int i7 = W.r_2.Z(i3 | 1);
                i0.o_2 modifier = (i0.o_2) obj4;
                ErecruitmentDetailPickAgentScreenKt.pickAgentHeader(i7, composer, (Function0) obj3, modifier, z);
                return unit;
            case 4:
                changed.getClass();
                int i8 = W.r_2.Z(i3 | 1);
                String label = (String) obj3;
                PolisDetailViewKt.DetailItem((String) obj4, label, z, composer, i8);
                return unit;
            case 5:
                changed.getClass();
                int identityHashCode4 = W.r_2.Z(i3 | 1);
                ActDetailActivity$generateContext$1 context = (ActDetailActivity$generateContext$1) obj3;
                ActDetailViewKt.ActDetailView((ActDetailState) obj4, context, z, composer, identityHashCode4);
                return unit;
            // Owner holds the context and argument holds the state here, the reverse of case 5.
            case 6:
                changed.getClass();
                int identityHashCode5 = W.r_2.Z(i3 | 1);
                ReviewState state = (ReviewState) obj3;
                ReviewViewKt.ReviewView((ReviewFragment$ctx$1) obj4, state, z, composer, identityHashCode5);
                return unit;
            // Reached for screenId 7 and for any value outside 0 to 6.
            default:
                changed.intValue();
                int identityHashCode6 = W.r_2.Z(i3 | 1);
                ComposeMonitoringFunnelKt.ComposeMonitoringFunnel((i0.o_2) obj4, (MonitoringFunnelUIData) obj3, z, composer, identityHashCode6);
                return unit;
        }
    }

    /**
     * The fourth and fifth parameters become changedFlags and screenId, in that order.
     */
    public ComposeScreenContent(Object obj, Object obj2, boolean z, int i, int i2) {
        this.screenId = i2;
        this.owner = obj;
        this.argument = obj2;
        this.enabled = z;
        this.changedFlags = i;
    }
}
