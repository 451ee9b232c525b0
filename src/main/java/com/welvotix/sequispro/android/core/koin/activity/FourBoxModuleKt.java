package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.FourBoxDefinitionsKt;
import org.koin.core.module.Module;

public final class FourBoxModuleKt {

    public static final Module module;

    static {
        Module definition = new Module(false);
        // Registration runs once, during class initialization, before the module field is
        // assigned.
        FourBoxDefinitionsKt.defineFourBoxModule(definition);
        module = definition;
    }
}
