package com.welvotix.sequispro.android.erecruitment;

import com.welvotix.sequispro.android.calculator.ModuleInitializer;

public final class ErecruitmentModule {

    public static final T9.a_2 defaults;

    // Builds the module and lets the initializer register its declarations
    static {
        ModuleInitializer initializer = new ModuleInitializer(19);
        T9.a_2 module = new T9.a_2(false);
        // The module is published in defaults only after the initializer has filled it.
        initializer.invoke(module);
        defaults = module;
    }

}
