/*
 * Consumes a touch only when getAction() is 2 (MotionEvent.ACTION_MOVE), returning false for every
 * other action.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby;

import android.view.MotionEvent;
import android.view.View;

public final class MonitoringViewByTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == 2;
    }
}
