/*
 * Builds a Koin Module once, when the class is first initialised: CreateSalesKoinModule fills a
 * new Module(false), which is then published as config.
 */
package com.welvotix.sequispro.android.createSalesActivity;

import org.koin.core.module.Module;

public final class CreateSalesActModule {
    public static final Module config;

    static {
        CreateSalesKoinModule moduleDefinition = new CreateSalesKoinModule();
        Module module = new Module(false);
        moduleDefinition.invoke(module);
        config = module;
    }
}
