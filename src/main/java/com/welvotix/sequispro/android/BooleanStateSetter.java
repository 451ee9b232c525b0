/*
 * Each instance writes to one captured W.b0_2 boolean state when invoked. Variants 1, 2 and 6 set
 * it to true, 0, 3, 4 and 5 set it to false, and 7 and every other value flip it. Only the
 * flipping branches read the state first, so the others work whatever the current value is.
 */
package com.welvotix.sequispro.android;

public final class BooleanStateSetter implements e9.a_2 {
    public final int variant;

    /**
     * Has to hold a Boolean for the flipping branches, which cast getValue() and unbox it; a null
     * or non-Boolean value there throws.
     */
    public final W.b0_2 state;

    public BooleanStateSetter(W.b0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        R8.q unit = R8.q.a;
        W.b0_2 state = this.state;
        switch (this.variant) {
            case 0: {
                int flags = FindLeadDetailActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                int flags = FindLeadDetailActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                int flags = FourBoxPlusIndexActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                int flags = FourBoxPlusIndexActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 4: {
                int flags = IncomeStatementActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 5: {
                int flags = LeaderboardIndexActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                int flags = LeaderboardIndexActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 7: {
                // Toggles the current value
                int flags = PresalesActivityMonitoringAgentActivity.DEFAULT_FLAGS;
                // Reads and then writes in two steps: false becomes true, and a second invoke
                // restores false.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            }
            // Same flip as variant 7, used for variant 8 and any unlisted value.
            default: {
                int flags = PresalesActivityMonitoringAgentActivity.DEFAULT_FLAGS;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            }
        }
    }
}
