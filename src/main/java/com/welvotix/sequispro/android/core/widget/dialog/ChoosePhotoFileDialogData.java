/*
 * Wraps a ChoosePhotoFileDialog.Callback as a value object, and equals, hashCode and toString
 * delegate to the callback alone.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

public final class ChoosePhotoFileDialogData {

    public final ChoosePhotoFileDialog.Callback callback;

    public ChoosePhotoFileDialogData(ChoosePhotoFileDialog.Callback callback) {
        this.callback = callback;
    }

    public final String toString() {
        return "ChoosePhotoFileDialogData(callback=" + this.callback + ")";
    }

    public final int hashCode() {
        // Assumes a non-null callback, because hashCode and equals call it with no check.
        return this.callback.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChoosePhotoFileDialogData) {
            ChoosePhotoFileDialogData choosePhotoFileDialogData = (ChoosePhotoFileDialogData) obj;
            return this.callback.equals(choosePhotoFileDialogData.callback);
        }
        return false;
    }
}
