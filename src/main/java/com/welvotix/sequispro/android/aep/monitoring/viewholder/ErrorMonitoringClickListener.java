/*
 * Click listener for the error monitoring view holder that turns a click into a reload request on
 * the holder's listener. The listener is fetched through getListener at click time rather than
 * stored here, so a listener swapped on the holder later is the one called.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder;

import android.view.View;

/**
 * Every type asks the listener to reload, as both of the holder's buttons do.
 */
public final class ErrorMonitoringClickListener implements View.OnClickListener {
    public final int type;
    public final ErrorMonitoringViewHolder holder;

    public ErrorMonitoringClickListener(ErrorMonitoringViewHolder errorMonitoringViewHolder, int i) {
        this.type = i;
        this.holder = errorMonitoringViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ErrorMonitoringViewHolder errorMonitoringViewHolder = this.holder;
        switch (i) {
            case 0:
                errorMonitoringViewHolder.getListener().onReloadClick();
                return;
            default:
                errorMonitoringViewHolder.getListener().onReloadClick();
                return;
        }
    }
}
