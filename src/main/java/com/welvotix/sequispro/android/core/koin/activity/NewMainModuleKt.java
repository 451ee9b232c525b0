/*
 * Static initialization runs KoinModuleLambda(8) over a new Koin Module and keeps the filled
 * result in the public constant for reuse.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class NewMainModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(8);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
