/*
 * Returns part divided by total as a boxed float, capped at 1, or 0 when total is not positive;
 * for example 3 of 4 gives 0.75 and 5 of 4 gives 1.
 */
package com.welvotix.sequispro.android.leaderboard;

import e9.a_2;

public final class ClampedRatio implements a_2 {
    public final double total;
    public final double part;

    public ClampedRatio(double total, double part) {
        this.total = total;
        this.part = part;
    }

    @Override
    public Object invoke() {
        double total = this.total;
        float number;

        if (total > (double) 0) {
            number = (float) (this.part / total);

            if (number >= 1f) {
                number = 1f;
            }
        } else {
            number = 0f;
        }

        return number;
    }
}
