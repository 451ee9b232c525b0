package com.welvotix.sequispro.android.core.koin.activity;

import org.koin.core.module.Module;

public final class NewMainModuleKt {

    public static final Module module;

    static {
        // Calling another function swaps in another module's definitions under this holder's name.
        Module definition = new Module(false);
        NewMainModuleDefinitions.defineNewMainModule(definition);
        module = definition;
    }
}
