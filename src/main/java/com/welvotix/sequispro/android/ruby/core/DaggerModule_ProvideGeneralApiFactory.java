/*
 * Implements Dagger's Factory through a single get method declared to return Object.
 */
package com.welvotix.sequispro.android.ruby.core;

import dagger.internal.Factory;

public final class DaggerModule_ProvideGeneralApiFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
