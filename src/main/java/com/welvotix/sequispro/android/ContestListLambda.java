/*
 * Bound to a ContestListIndexActivity. Index 0 returns the current number of pages as an Integer,
 * and any other index finishes the activity and returns R8.q.a.
 */
package com.welvotix.sequispro.android;

public final class ContestListLambda implements e9.a_2 {
    public final int switchIndex;
    public final ContestListIndexActivity activity;

    public ContestListLambda(ContestListIndexActivity contestListIndexActivity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.activity = contestListIndexActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                // The size is read on each invoke, so it reflects the pages list at that moment;
                // an empty list gives 0.
                return Integer.valueOf(this.activity.pages.size());
            default:
                int initialIndex = ContestListIndexActivity.INITIAL_INDEX;
                this.activity.finish();
                return R8.q.a;
        }
    }
}
