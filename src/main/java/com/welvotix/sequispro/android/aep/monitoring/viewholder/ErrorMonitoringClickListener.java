package com.welvotix.sequispro.android.aep.monitoring.viewholder;

import android.view.View;

/**
 * Type 0 triggers the call action. Every other value, not only 1, triggers a refresh.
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
                errorMonitoringViewHolder.listener.onCallClick();
                return;
            default:
                errorMonitoringViewHolder.listener.onRefreshClick();
                return;
        }
    }
}
