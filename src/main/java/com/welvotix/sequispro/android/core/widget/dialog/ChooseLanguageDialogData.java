/*
 * Wraps a ChooseLanguageDialog.Callback as a small value object whose equals, hashCode and
 * toString all delegate to that callback alone.
 */
package com.welvotix.sequispro.android.core.widget.dialog;


public final class ChooseLanguageDialogData {

    public final ChooseLanguageDialog.Callback callback;

    public ChooseLanguageDialogData(ChooseLanguageDialog.Callback callback) {
        this.callback = callback;
    }

    public final String toString() {
        return "ChooseLanguageDialogData(callback=" + this.callback + ")";
    }

    public final int hashCode() {
        // Assumes a non-null callback, because hashCode and equals dereference it with no check.
        return this.callback.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChooseLanguageDialogData) {
            ChooseLanguageDialogData chooseAccountDialogData = (ChooseLanguageDialogData) obj;
            return this.callback.equals(chooseAccountDialogData.callback);
        }
        return false;
    }
}
