package com.welvotix.sequispro.android.aep.eventDetail;

import com.welvotix.sequispro.android.aep.EventDetailFragment$handleButton$3$1$1$1;

/**
 * Equality and hash come only from the callback, so two wrappers around the same callback compare
 * equal.
 */
public final class ChooseAttendOnlineOffileDialogData {
    public final EventDetailFragment$handleButton$3$1$1$1 callback;

    public ChooseAttendOnlineOffileDialogData(EventDetailFragment$handleButton$3$1$1$1 eventDetailFragment$handleButton$3$1$1$1) {
        this.callback = eventDetailFragment$handleButton$3$1$1$1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChooseAttendOnlineOffileDialogData)) {
            return false;
        }
        ChooseAttendOnlineOffileDialogData chooseAttendOnlineOffileDialogData = (ChooseAttendOnlineOffileDialogData) obj;
        return this.callback.equals(chooseAttendOnlineOffileDialogData.callback);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as ChooseAttendOnlineOffileDialogData(callback=…), with a null callback shown as
        // null.
        return "ChooseAttendOnlineOffileDialogData(callback=".concat(String.valueOf(this.callback) + ")");
    }
}
