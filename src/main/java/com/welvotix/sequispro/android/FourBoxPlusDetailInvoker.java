/*
 * Holds the arguments for one of two render calls on FourBoxPlusDetailActivity and replays that
 * call on every invoke(composer, changed). The activity, modifier and changedFlags are captured at
 * construction and reused unchanged. caseId decides which method is called.
 */
package com.welvotix.sequispro.android;

public final class FourBoxPlusDetailInvoker implements e9.e_2 {
    public final int caseId;
    public final FourBoxPlusDetailActivity activity;
    public final int changedFlags;
    public final i0.o_2 modifier;

    public FourBoxPlusDetailInvoker(FourBoxPlusDetailActivity fourBoxPlusDetailActivity, i0.o_2 modifier, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.activity = fourBoxPlusDetailActivity;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches return this same value after their render call.
        R8.q unit = R8.q.a;
        i0.o_2 modifier = this.modifier;
        FourBoxPlusDetailActivity fourBoxPlusDetailActivity = this.activity;
        int changedFlags = this.changedFlags;
        int caseId = this.caseId;
        ((Integer) changed).intValue();
        int defaultFlag = FourBoxPlusDetailActivity.DEFAULT_FLAG;
        // caseId 0 calls ShimmerPlaceholder. Any other value calls LoadingContent, with the same
        // arguments in the same order.
        switch (caseId) {
            case 0:
                fourBoxPlusDetailActivity.ShimmerPlaceholder(
                    modifier,
                    (W.q) composer,
                    W.r_2.Z(
                        changedFlags | 1));
                return unit;
            default:
                fourBoxPlusDetailActivity.LoadingContent(
                    modifier,
                    (W.q) composer,
                    W.r_2.Z(
                        changedFlags | 1));
                return unit;
        }
    }
}
