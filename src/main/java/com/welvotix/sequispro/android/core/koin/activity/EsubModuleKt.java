package com.welvotix.sequispro.android.core.koin.activity;

import org.koin.core.module.Module;

public final class EsubModuleKt {

    public static final Module module;

    static {
        // The function called alone sets this module apart from its siblings; everything else is identical.
        Module definition = new Module(false);
        EsubModuleDefinitions.defineEsubModule(definition);
        module = definition;
    }
}
