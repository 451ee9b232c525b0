/*
 * Implements Dagger's Factory interface; get takes no inputs and reads no state.
 */
package com.welvotix.sequispro.android.customgraph;

import dagger.internal.Factory;

public final class CustomGraphModule_ProvideCustomGraphApiFactory
implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
