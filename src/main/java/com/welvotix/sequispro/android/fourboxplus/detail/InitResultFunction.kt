/*
 * Wraps an Init intent's parcel data in a FinishInit result; passing any other intent makes the
 * cast throw ClassCastException.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import io.reactivex.rxjava3.functions.Function

object InitResultFunction : Function<FourBoxPlusDetailIntent, FourBoxPlusDetailResult> {
    override fun apply(intent: FourBoxPlusDetailIntent): FourBoxPlusDetailResult {
        intent as FourBoxPlusDetailIntent.Init
        return FourBoxPlusDetailResult.FinishInit(intent.fourBoxPlusDetailParcelData)
    }
}
