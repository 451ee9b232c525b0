/*
 * Repeats one of two list-rendering calls on PresalesActivityMonitoringAgentActivity using the
 * stored list and flags. Index 0 calls renderExpandableUpcoming, and any other index calls
 * renderExpandablePast. The composer comes from the first invoke argument. The second argument
 * must be a non-null Integer, but its value is ignored.
 */
package com.welvotix.sequispro.android;

import java.util.List;

public final class PresalesAgentListLambda implements e9.e_2 {
    public final int switchIndex;
    public final List firstArg;
    public final PresalesActivityMonitoringAgentActivity activity;
    public final int secondArg;

    /**
     * The same list reference is passed on every invoke, so any change made to that list after
     * construction is seen on the next call. changedFlags is forwarded as changedFlags | 1.
     */
    public PresalesAgentListLambda(PresalesActivityMonitoringAgentActivity presalesActivityMonitoringAgentActivity, List list, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.activity = presalesActivityMonitoringAgentActivity;
        this.firstArg = list;
        this.secondArg = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R8.q unit = R8.q.a;
        List list = this.firstArg;
        PresalesActivityMonitoringAgentActivity presalesActivityMonitoringAgentActivity = this.activity;
        int changedFlags = this.secondArg;
        int index = this.switchIndex;
        // A composerArg that is not a W.q, or a changedArg that is null or not an Integer, throws
        // before either render method runs.
        W.q composer = (W.q) composerArg;
        ((Integer) changedArg).intValue();
        int defaultFlags = PresalesActivityMonitoringAgentActivity.defaultFlags;
        switch (index) {
            case 0:
                presalesActivityMonitoringAgentActivity.renderExpandableUpcoming(list, composer, W.r_2.Z(changedFlags | 1));
                break;
            default:
                presalesActivityMonitoringAgentActivity.renderExpandablePast(list, composer, W.r_2.Z(changedFlags | 1));
                break;
        }
        return unit;
    }
}
