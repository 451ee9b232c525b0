package com.welvotix.sequispro.android.core.koin.activity;

import org.koin.core.module.Module;

public final class EsubSOFIModuleKt {

    public static final Module module;

    static {
        Module definition = new Module(false);
        // Definitions are filled in before publication, so the field never holds an empty module.
        EsubSOFIModuleDefinitions.defineEsubSOFIModule(definition);
        module = definition;
    }
}
