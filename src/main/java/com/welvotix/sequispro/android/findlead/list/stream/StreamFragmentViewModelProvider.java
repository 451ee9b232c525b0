/*
 * Lazy provider that, when invoked, passes the held StreamFragment to c_2.H and returns that
 * result untyped as Object.
 */
package com.welvotix.sequispro.android.findlead.list.stream;

import R9.c_2;

import e9.a_2;

public final class StreamFragmentViewModelProvider implements a_2 {
    public final StreamFragment fragment;

    public StreamFragmentViewModelProvider(StreamFragment streamFragment) {
        this.fragment = streamFragment;
    }

    @Override
    public final Object invoke() {
        return c_2.H(this.fragment);
    }
}
