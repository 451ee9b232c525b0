/*
 * Implements Dagger's Factory through a single get method declared to return Object.
 */
package com.welvotix.sequispro.android.ruby.core.repository;

import dagger.internal.Factory;

public final class GeneralRepositoryImpl_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
