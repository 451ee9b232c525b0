package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

public final class CustomGraphLinePickPeriodViewModel_Factory implements P8.c_2 {
    @Override
    public final Object get() {
        throw null;
    }
}
