/*
 * Exposes a Koin Module filled by KoinModuleLambda(3) during static initialization.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class EsubSOFIModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(3);

        // Passing false means the module itself does not force eager creation of its definitions
        // at startup.
        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
