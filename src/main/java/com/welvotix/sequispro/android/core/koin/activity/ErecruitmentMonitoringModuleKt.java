/*
 * Builds one Koin Module during class initialization by letting KoinModuleLambda(1) fill a fresh
 * Module, then publishes it through the static field.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class ErecruitmentMonitoringModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(1);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
