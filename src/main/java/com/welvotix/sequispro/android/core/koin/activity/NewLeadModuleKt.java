package com.welvotix.sequispro.android.core.koin.activity;

import org.koin.core.module.Module;

public final class NewLeadModuleKt {

    public static final Module module;

    static {
        Module definition = new Module(false);
        // Invoke first, then assign, so readers of module always get the populated instance.
        NewLeadModuleDefinitions.defineNewLeadModule(definition);
        module = definition;
    }
}
