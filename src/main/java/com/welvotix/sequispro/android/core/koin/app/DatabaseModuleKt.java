package com.welvotix.sequispro.android.core.koin.app;

import org.koin.core.module.Module;

public final class DatabaseModuleKt {

    public static final Module module;

    static {
        // This holder is identical to its siblings apart from the function it calls.
        Module definition = new Module(false);
        CoreModuleDefinitions.defineDatabaseModule(definition);
        module = definition;
    }
}
