package com.welvotix.sequispro.android.core.widget.dialog;

import com.welvotix.sequispro.android.EsubNewAssetListActivity$onClickItemEmpty$1;

/**
 * Equality and hash depend only on callback, so two instances wrapping the same callback compare
 * equal.
 */
public final class ChooseCameraFileDialogData {

    public final EsubNewAssetListActivity$onClickItemEmpty$1 callback;

    /**
     * callback must be non-null, because hashCode and equals dereference it.
     */
    public ChooseCameraFileDialogData(EsubNewAssetListActivity$onClickItemEmpty$1 callback) {
        this.callback = callback;
    }

    public final String toString() {
        return "ChooseCameraFileDialogData(callback=" + this.callback + ")";
    }

    public final int hashCode() {
        return this.callback.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChooseCameraFileDialogData) {
            ChooseCameraFileDialogData chooseCameraFileDialogData = (ChooseCameraFileDialogData) obj;
            return this.callback.equals(chooseCameraFileDialogData.callback);
        }
        return false;
    }
}
