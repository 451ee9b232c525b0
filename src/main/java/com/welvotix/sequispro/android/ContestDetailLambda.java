/*
 * Holds the arguments of one ContestDetailActivity.showContestDetail call and replays them when
 * invoked, adding only the W.q first argument and a flags value derived from the stored
 * changedFlags.
 */
package com.welvotix.sequispro.android;

public final class ContestDetailLambda implements e9.e_2 {

    public final ContestDetailActivity activity;

    public final i0.o_2 composer;

    public final int category;
    public final long startTime;

    public final String code;

    public final String label;

    public final long endTime;
    public final int changedFlags;

    public ContestDetailLambda(ContestDetailActivity activity, i0.o_2 modifier, int category, long startTime, String code, String label, long endTime, int composableChangedFlags) {
        this.activity = activity;
        this.composer = modifier;
        this.category = category;
        this.startTime = startTime;
        this.code = code;
        this.label = label;
        this.endTime = endTime;
        this.changedFlags = composableChangedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // This local shadows the field: the W.q argument goes in second-to-last position, while
        // this.composer, the stored i0.o_2, goes first.
        W.q composer = (W.q) p1;
        ((Integer) p2).intValue();
        // Bit 0 is always set before W.r_2.Z, so stored flags 6 become 7 and 7 stays 7.
        int $changed = W.r_2.Z(changedFlags | 1);
        activity.showContestDetail(this.composer, category, startTime, code, label, endTime, composer, $changed);
        return R8.q.a;
    }

}
