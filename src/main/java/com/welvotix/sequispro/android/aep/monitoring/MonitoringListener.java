package com.welvotix.sequispro.android.aep.monitoring;

import android.view.View;

import com.welvotix.sequispro.android.core.base.BaseFragment;

public interface MonitoringListener {
    /** Opens the selected branch's events (the monitoring chart's detail button). */
    void onDetailClick();

    /** Requests the charts again (the error rows' buttons). */
    void onReloadClick();

    /** Explains a chart page (its info icon). */
    void showToolTip(View view);

    /** The page whose tracker the chart rows report to. */
    BaseFragment getFragment();

}
