/*
 * Two-argument callable that calls one of four shimmer functions with the stored p0.F_2 and flags
 * derived by setting bit 0 of changedFlags and passing the result through W.r_2.Z. The
 * two-argument constructor fixes caseId at 0, which selects PolisListActivityKt.PolisListShimmer.
 * With the three-argument constructor, 1 picks ShimmerListItem, 2 picks ShimmerDetailCards, and
 * any other value picks RenderLeadData.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.presalesactivitymonitoring.ComposeShimmerProfileKt;

public final class ShimmerContentLambda implements e9.e_2 {
    public final p0.F_2 modifier;
    public final int changedFlags;
    public final int caseId;

    /**
     * Same as calling the three-argument constructor with caseId 0.
     */
    public ShimmerContentLambda(p0.F_2 modifier, int changedFlags) {
        this.caseId = 0;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public ShimmerContentLambda(p0.F_2 modifier, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseId) {
            case 0: {
                W.q composer = (W.q) p1;
                ((Integer) p2).getClass();
                // For example, stored flags 2 are sent to W.r_2.Z as 3.
                int $changed = W.r_2.Z(changedFlags | 1);
                PolisListActivityKt.PolisListShimmer(modifier, composer, $changed);
                return R8.q.a;
            }
            case 1: {
                W.q composer = (W.q) p1;
                ((Integer) p2).getClass();
                int $changed = W.r_2.Z(changedFlags | 1);
                ComposeShimmerProfileKt.ShimmerListItem(modifier, composer, $changed);
                return R8.q.a;
            }
            case 2: {
                W.q composer = (W.q) p1;
                ((Integer) p2).getClass();
                int $changed = W.r_2.Z(changedFlags | 1);
                ComposeShimmerProfileKt.ShimmerDetailCards(modifier, composer, $changed);
                return R8.q.a;
            }
            // Covers 3 and any value outside 0 to 2, for example -1 or 7.
            default: {
                W.q composer = (W.q) p1;
                ((Integer) p2).getClass();
                int $changed = W.r_2.Z(changedFlags | 1);
                ComposeShimmerProfileKt.RenderLeadData(modifier, composer, $changed);
                return R8.q.a;
            }
        }

    }

}
