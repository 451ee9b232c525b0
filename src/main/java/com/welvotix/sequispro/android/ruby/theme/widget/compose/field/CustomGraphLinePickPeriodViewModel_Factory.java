/*
 * Declares a Dagger Factory whose name ties it to the custom graph line period picker view model.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import dagger.internal.Factory;

public final class CustomGraphLinePickPeriodViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
