/*
 * Holds the integer-result callback for ChooseCameraFileDialog as a value type. Its equality, hash
 * code and string form all come from that single callback.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChooseCameraFileDialogData {

    public final Function1<Integer, Unit> callback;

    public ChooseCameraFileDialogData(Function1<Integer, Unit> callback) {
        this.callback = callback;
    }

    public final String toString() {
        return "ChooseCameraFileDialogData(callback=" + this.callback + ")";
    }

    public final int hashCode() {
        // Assumes a non-null callback, because hashCode and equals call methods on it with no
        // check.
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
