/*
 * Returns the StateFlow's current value as a boxed Float on each call. The value must be a Number,
 * so an Integer 3 yields 3.0f.
 */
package com.welvotix.sequispro.android.payment;

import state.StateFlow;

import functions.Function0;

public final class FloatStateReader implements Function0 {
    public final StateFlow state;

    public FloatStateReader(StateFlow state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(((Number) this.state.getValue()).floatValue());
    }
}
