/*
 * Holds the texts and callback that configure InputDialog as a value object. equals compares the
 * five strings and the callback. hashCode also mixes in the constants 1 and 100, which toString
 * prints as minChar=1 and maxChar=100 without reading any field.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

public final class InputDialogData {

    public final String title;

    public final String label;

    public final String inputHint;

    public final InputDialog.Callback callback;

    public final String errorHint;

    public final String buttonString;

    /** The fewest characters that enable submit (minChar). */
    public final int minLength = 1;

    /**
     * All five strings and the callback must be non-null, because equals and hashCode dereference
     * them without checks. minLength is not a parameter and is 1 on every instance.
     */
    public InputDialogData(String title, String label, String inputHint, String errorHint, String buttonString, InputDialog.Callback callback) {
        this.title = title;
        this.label = label;
        this.inputHint = inputHint;
        this.errorHint = errorHint;
        this.buttonString = buttonString;

        this.callback = callback;
    }

    public final String toString() {
        return "InputDialogData(title=" + this.title + ", label=" + this.label + ", inputHint=" + this.inputHint + ", errorHint=" + this.errorHint + ", buttonString=" + this.buttonString + ", minChar=1, maxChar=100, callback=" + this.callback + ')';
    }

    public final int hashCode() {
        // Standard 31-multiplier fold: each field's hash is added and the sum is multiplied by 31.
        // For example, title hash h1 then label hash h2 gives (h1*31 + h2)*31. Int overflow simply
        // wraps.
        int hash = this.title.hashCode() * 31;
        hash = (hash + this.label.hashCode()) * 31;
        hash = (hash + this.inputHint.hashCode()) * 31;
        hash = (hash + this.errorHint.hashCode()) * 31;
        hash = (hash + this.buttonString.hashCode()) * 31;
        // Integer.hashCode(1) is 1 and Integer.hashCode(100) is 100, so these two steps add the
        // same fixed amounts for every instance.
        hash = (hash + Integer.hashCode(1)) * 31;
        hash = (hash + Integer.hashCode(100)) * 31;
        // The callback's hash is added last, with no final multiply by 31.
        return this.callback.hashCode() + hash;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InputDialogData) {
            InputDialogData inputDialogData = (InputDialogData) obj;
            // minLength is not compared, because it is 1 on every instance and cannot differ
            // between two objects.
            return this.title.equals(inputDialogData.title) && this.label.equals(inputDialogData.label) && this.inputHint.equals(inputDialogData.inputHint) && this.errorHint.equals(inputDialogData.errorHint) && this.buttonString.equals(inputDialogData.buttonString) && this.callback.equals(inputDialogData.callback);
        }
        return false;
    }
}
