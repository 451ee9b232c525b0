/*
 * Lazy provider that, when invoked, passes the held ActiveFragment to c_2.H and returns that
 * result untyped as Object.
 */
package com.welvotix.sequispro.android.findlead.list.active;

import R9.c_2;

import e9.a_2;

public final class ActiveFragmentViewModelProvider implements a_2 {
    public final ActiveFragment fragment;

    public ActiveFragmentViewModelProvider(ActiveFragment activeFragment) {
        this.fragment = activeFragment;
    }

    @Override
    public final Object invoke() {
        return c_2.H(this.fragment);
    }
}
