/*
 * Wraps one dialog callback and bases equality, hash code and string form on it alone. Two
 * instances are therefore equal exactly when their callbacks are equal, and they hash alike in
 * sets and maps.
 */
package com.welvotix.sequispro.android.main;

public final class MainPKDConfirmDialogData {
    public final MainPKDConfirmDialog.Callback callback;

    public MainPKDConfirmDialogData(MainPKDConfirmDialog.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MainPKDConfirmDialogData)) {
            return false;
        }

        MainPKDConfirmDialogData otherData = (MainPKDConfirmDialogData) other;
        // callback must be non-null, because both this comparison and hashCode call methods on it.
        if (!this.callback.equals(otherData.callback)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return callback.hashCode();
    }

    @Override
    public String toString() {
        return "MainPKDConfirmDialogData(callback=" + callback + ")";
    }
}
