/*
 * Wraps a stored target and a kind chosen at construction, and runs one of two actions only when
 * invoke is called: a call on a one-argument callback, or a reload started for the line view
 * model. Every branch returns q.a.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

import R8.q;

import androidx.lifecycle.c0_2;

import app.delay.E_2;

public final class CustomGraphAddEditLineAction implements e9.a_2 {
    // Selects the action: 0 and 1 invoke the callback with 0, anything else reloads the view model.
    public final int kind;
    public final Object target;

    public CustomGraphAddEditLineAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((e9.c_2) target).invoke(0);
                return q.a;
            case 1:
                ((e9.c_2) target).invoke(0);
                return q.a;
            default:
                // The target must match the kind: a target that is not this view model throws
                // ClassCastException here, and getClass on the next line throws
                // NullPointerException for a null target.
                CustomGraphAddEditLineViewModel viewModel = (CustomGraphAddEditLineViewModel) target;
                viewModel.getClass();
                E_2.w(c0_2.l(viewModel), null, null, new CustomGraphAddEditLineViewModel$reload$1(viewModel, null), 3);
                return q.a;
        }
    }
}
