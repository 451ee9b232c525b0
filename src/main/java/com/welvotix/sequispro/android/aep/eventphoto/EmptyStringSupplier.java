/*
 * An RxJava Supplier whose get returns the empty string on every call.
 */
package com.welvotix.sequispro.android.aep.eventphoto;

import io.reactivex.rxjava3.functions.Supplier;

public final class EmptyStringSupplier implements Supplier {
    @Override
    public final Object get() {
        return "";
    }
}
