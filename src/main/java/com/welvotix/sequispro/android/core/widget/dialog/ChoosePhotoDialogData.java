package com.welvotix.sequispro.android.core.widget.dialog;

import com.welvotix.sequispro.android.FindAgentSettingActivity$showChoosePhotoOption$1;

/**
 * Equality and hash depend only on callback, so instances sharing a callback are equal.
 */
public final class ChoosePhotoDialogData {

    public final FindAgentSettingActivity$showChoosePhotoOption$1 callback;

    /**
     * callback must be non-null, because hashCode and equals call methods on it.
     */
    public ChoosePhotoDialogData(FindAgentSettingActivity$showChoosePhotoOption$1 callback) {
        this.callback = callback;
    }

    public final String toString() {
        return "ChoosePhotoDialogData(callback=" + this.callback + ")";
    }

    public final int hashCode() {
        return this.callback.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChoosePhotoDialogData) {
            ChoosePhotoDialogData choosePhotoDialogData = (ChoosePhotoDialogData) obj;
            return this.callback.equals(choosePhotoDialogData.callback);
        }
        return false;
    }
}
