package com.welvotix.sequispro.android.erecruitment;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;
import org.koin.core.module.Module;

public final class ErecruitmentModule {

    public static final Module defaults;

    // Builds the module and lets the initializer register its declarations
    static {
        DeepLinkFunction initializer = new DeepLinkFunction(19);
        Module module = new Module(false);
        // The module is published in defaults only after the initializer has filled it.
        initializer.invoke(module);
        defaults = module;
    }

}
