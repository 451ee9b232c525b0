/*
 * Exposes a Koin Module that KoinModuleLambda(11) populates when the class is initialized.
 */
package com.welvotix.sequispro.android.core.koin.app;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class DatabaseModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(11);

        // False keeps the module itself from forcing eager creation of its definitions.
        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
