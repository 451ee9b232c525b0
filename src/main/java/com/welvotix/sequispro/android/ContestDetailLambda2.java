/*
 * Runs one of two actions on a ContestDetailActivity when invoked with no arguments. Index 0
 * closes the activity with finish. Any other index dispatches an Init intent for the contest id in
 * the activity's parcel data to its view model. Both paths return R8.q.a.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.contest.detail.ContestDetailIntent;
import com.welvotix.sequispro.android.contest.detail.ContestDetailParcelData;
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModel;

public final class ContestDetailLambda2 implements e9.a_2 {
    public final int switchIndex;
    public final ContestDetailActivity activity;

    public ContestDetailLambda2(ContestDetailActivity contestDetailActivity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.activity = contestDetailActivity;
    }

    @Override
    public final Object invoke() {
        R8.q unit = R8.q.a;
        ContestDetailActivity contestDetailActivity = this.activity;
        switch (this.switchIndex) {
            case 0: {
                int defaultFlags = ContestDetailActivity.DEFAULT_FLAGS;
                contestDetailActivity.finish();
                return unit;
            }
            // Any switchIndex other than 0 lands here. The block has no break, but it is the last
            // one, so control falls through to the shared return.
            default: {
                int defaultFlags = ContestDetailActivity.DEFAULT_FLAGS;
                // Nothing is dispatched if parcelData is null or its id is null; in that case the
                // callback has no effect but still returns R8.q.a.
                ContestDetailParcelData contestDetailParcelData = contestDetailActivity.parcelData;
                if (contestDetailParcelData != null) {
                    String id = contestDetailParcelData.id;
                    // The view model is fetched through viewModelLazy at call time and receives a
                    // ContestDetailIntent.Init that carries only the id.
                    if (id != null) {
                        ((ContestDetailViewModel) ((R8.f_2) contestDetailActivity.viewModelLazy).getValue()).dispatch(new ContestDetailIntent.Init(id));
                    }
                }
            }
        }
        return unit;
    }
}
