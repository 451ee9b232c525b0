/*
 * Holds the callback handed to the video-or-audio dialog, and bases equals, hashCode and toString
 * on that callback alone.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChooseVideoAudioParcelData {
    public final Function1<Integer, Unit> callback;

    public ChooseVideoAudioParcelData(Function1<Integer, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChooseVideoAudioParcelData)) {
            return false;
        }
        ChooseVideoAudioParcelData chooseVideoAudioParcelData = (ChooseVideoAudioParcelData) obj;
        // Two instances are equal only when their callbacks are equal by the callback's own
        // equals.
        if (!this.callback.equals(chooseVideoAudioParcelData.callback)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This matches equals, so equal instances hash alike and behave the same as keys in a hash
        // set or map.
        return this.callback.hashCode();
    }

    @Override
    public final String toString() {
        return "ChooseVideoAudioParcelData(callback=" + this.callback + ")";
    }
}
