/*
 * Holds the callback passed to the choose-attend dialog. Equality and the hash both come from the
 * callback, so two holders of the same callback are equal. The callback is not checked for null,
 * so a null callback makes equals and hashCode throw a NullPointerException.
 */
package com.welvotix.sequispro.android.aep.eventDetail;


public final class ChooseAttendOnlineOffileDialogData {
    public final ChooseAttendOnlineOffileDialog.Callback callback;

    public ChooseAttendOnlineOffileDialogData(ChooseAttendOnlineOffileDialog.Callback callback) {
        this.callback = callback;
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
        // Gives, for example, "ChooseAttendOnlineOffileDialogData(callback=null)" when the
        // callback is null.
        return "ChooseAttendOnlineOffileDialogData(callback=".concat(String.valueOf(this.callback) + ")");
    }
}
