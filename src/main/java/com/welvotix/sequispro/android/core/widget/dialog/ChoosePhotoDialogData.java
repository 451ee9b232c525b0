/*
 * Wraps a ChoosePhotoDialog.Callback as a value object, and equality, hash and text form depend
 * only on it.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

public final class ChoosePhotoDialogData {

    public final ChoosePhotoDialog.Callback callback;

    public ChoosePhotoDialogData(ChoosePhotoDialog.Callback callback) {
        this.callback = callback;
    }

    public final String toString() {
        return "ChoosePhotoDialogData(callback=" + this.callback + ")";
    }

    public final int hashCode() {
        // Assumes a non-null callback, because hashCode and equals dereference it directly.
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
