/*
 * Value holder for the retry-or-delete dialog's boolean callback, with equality, hash and text all
 * taken from that one callback.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChooseRetryDeleteDialogData {
    public final Function1<Boolean, Unit> callback;

    public ChooseRetryDeleteDialogData(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChooseRetryDeleteDialogData)) {
            return false;
        }
        ChooseRetryDeleteDialogData chooseRetryDeleteDialogData = (ChooseRetryDeleteDialogData) obj;
        // Equality defers to the callback's own equals, so two holders match only when their
        // callbacks compare equal.
        if (!this.callback.equals(chooseRetryDeleteDialogData.callback)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal callbacks give equal hashes.
        return this.callback.hashCode();
    }

    @Override
    public final String toString() {
        return "ChooseRetryDeleteDialogData(callback=" + this.callback + ")";
    }
}
