package com.welvotix.sequispro.android.ruby.core.repository;

import P8.c_2;

public final class GeneralRepositoryImpl_Factory implements c_2 {
    @Override
    public final Object get() {
        throw null;
    }
}
