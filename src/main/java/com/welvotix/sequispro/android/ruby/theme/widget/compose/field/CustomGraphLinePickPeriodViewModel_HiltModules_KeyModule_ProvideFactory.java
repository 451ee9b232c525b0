package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

public final class CustomGraphLinePickPeriodViewModel_HiltModules_KeyModule_ProvideFactory implements P8.c_2 {
    @Override
    public final Object get() {
        // Always returns Boolean.TRUE; nothing is created per call.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {

    }
}
