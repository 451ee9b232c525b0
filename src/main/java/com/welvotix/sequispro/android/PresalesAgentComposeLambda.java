/*
 * Repeats one of two text-rendering calls on PresalesActivityMonitoringAgentActivity using the
 * stored text and flags. Index 0 calls renderSectionTitle, and any other index calls renderDate.
 * The composer comes from the first invoke argument. The second argument must be a non-null
 * Integer, but its value is ignored.
 */
package com.welvotix.sequispro.android;

public final class PresalesAgentComposeLambda implements e9.e_2 {
    public final int switchIndex;
    public final PresalesActivityMonitoringAgentActivity activity;
    public final String secondArg;
    public final int thirdArg;

    /**
     * changedFlags is kept in thirdArg. invoke passes changedFlags | 1 through W.r_2.Z, so a
     * stored 0 becomes 1 and a stored 1 stays 1.
     */
    public PresalesAgentComposeLambda(PresalesActivityMonitoringAgentActivity presalesActivityMonitoringAgentActivity, String text, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.activity = presalesActivityMonitoringAgentActivity;
        this.secondArg = text;
        this.thirdArg = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R8.q unit = R8.q.a;
        String text = this.secondArg;
        PresalesActivityMonitoringAgentActivity presalesActivityMonitoringAgentActivity = this.activity;
        int changedFlags = this.thirdArg;
        int index = this.switchIndex;
        // A composerArg that is not a W.q, or a changedArg that is null or not an Integer, throws
        // before either render method runs.
        W.q composer = (W.q) composerArg;
        ((Integer) changedArg).intValue();
        int defaultFlags = PresalesActivityMonitoringAgentActivity.defaultFlags;
        switch (index) {
            case 0:
                presalesActivityMonitoringAgentActivity.renderSectionTitle(text, composer, W.r_2.Z(changedFlags | 1));
                break;
            default:
                presalesActivityMonitoringAgentActivity.renderDate(text, composer, W.r_2.Z(changedFlags | 1));
                break;
        }
        return unit;
    }
}
