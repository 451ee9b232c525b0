/*
 * Builds a Koin Module once per class loader, during static initialization, by running
 * KoinModuleLambda(6) over a fresh Module and storing it.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class MonitoringModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(6);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
