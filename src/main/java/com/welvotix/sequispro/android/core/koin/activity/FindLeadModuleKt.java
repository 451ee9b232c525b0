package com.welvotix.sequispro.android.core.koin.activity;

import org.koin.core.module.Module;

public final class FindLeadModuleKt {

    public static final Module module;

    static {
        // Only the function called separates FindLead's definitions from every other module holder here.
        Module definition = new Module(false);
        FindLeadModuleDefinitions.defineFindLeadModule(definition);
        module = definition;
    }
}
