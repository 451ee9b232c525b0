package com.welvotix.sequispro.android.core.widget.dialog;

import com.welvotix.sequispro.android.EFLKAttachmentActivity$showChoosePhotoOption$1;

/**
 * Equality and hash depend only on callback, so two instances wrapping the same callback compare
 * equal.
 */
public final class ChoosePhotoFileDialogData {

    public final EFLKAttachmentActivity$showChoosePhotoOption$1 callback;

    /**
     * callback must be non-null, because hashCode and equals dereference it.
     */
    public ChoosePhotoFileDialogData(EFLKAttachmentActivity$showChoosePhotoOption$1 callback) {
        this.callback = callback;
    }

    public final String toString() {
        return "ChoosePhotoFileDialogData(callback=" + this.callback + ")";
    }

    public final int hashCode() {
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
