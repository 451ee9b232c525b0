/*
 * Wraps a stored target and a kind chosen at construction, and runs one of two actions only when
 * invoke is called: a call on a two-argument callback, or a reload started for the graph view
 * model. Every branch returns q.a.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph;

import R8.q;

import androidx.lifecycle.c0_2;

import app.delay.E_2;

public final class CustomGraphAddEditGraphAction implements e9.a_2 {
    // Selects the action: 0 and 1 invoke the callback with 0, anything else reloads the view model.
    public final int kind;
    public final Object target;

    public CustomGraphAddEditGraphAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((e9.e_2) target).invoke(0, null);
                return q.a;
            case 1:
                ((e9.e_2) target).invoke(0, null);
                return q.a;
            default:
                // The target must match the kind: a target that is not this view model throws
                // ClassCastException here, and getClass on the next line throws
                // NullPointerException for a null target.
                CustomGraphAddEditGraphViewModel viewModel = (CustomGraphAddEditGraphViewModel) target;
                viewModel.getClass();
                E_2.w(c0_2.l(viewModel), null, null, new CustomGraphAddEditGraphViewModel$reload$1(viewModel, null), 3);
                return q.a;
        }
    }
}
