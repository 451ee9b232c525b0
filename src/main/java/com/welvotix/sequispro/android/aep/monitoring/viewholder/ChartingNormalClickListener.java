/*
 * Routes a click on a charting view holder by a fixed type code. Code 0 forwards the click to the
 * holder listener's onActionClick. Any other code moves the holder's view pager back one page and
 * records a click-button tracker event. The holder's binding and listener are read on each click
 * rather than copied at construction.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder;

import R8.Pair;

import S8.A_2;

import android.view.View;

import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;

public final class ChartingNormalClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 goes to the action callback, and any other value goes to
     * the step-back branch.
     */
    public final int type;
    public final ChartingNormalViewHolder holder;

    public ChartingNormalClickListener(ChartingNormalViewHolder chartingNormalViewHolder, int i) {
        this.type = i;
        this.holder = chartingNormalViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ChartingNormalViewHolder chartingNormalViewHolder = this.holder;
        switch (i) {
            case 0:
                chartingNormalViewHolder.listener.onActionClick();
                return;
            default:
                // Step the pager back one page and track the click.
                int currentItem = Math.max(0, chartingNormalViewHolder.binding.viewPager.getCurrentItem() - 1);
                // Math.max keeps the target at page 0 or later: current 3 gives 2, and current 0
                // gives 0, in which case the event is still tracked.
                chartingNormalViewHolder.binding.viewPager.c(currentItem, true);
                TrackerUsecase trackerUsecase = chartingNormalViewHolder.listener.owner.getTrackerUsecase();
                TrackerParamValue boarding = TrackerParamValue.BOARDING;
                // All four tracker parameters are fixed strings, so every step-back click logs the
                // same values no matter which page is reached.
                trackerUsecase.trackEvent(TrackerEvent.CLICK_BUTTON, A_2.M(new Pair[]{new Pair(TrackerParamKey.EVENTLABEL, "prev_activity"), new Pair(TrackerParamKey.EVENTCATEGORY, "monitoring_event-index"), new Pair(TrackerParamKey.SCREENCATEGORY, "monitoring_event"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "index")}));
                return;
        }
    }
}
