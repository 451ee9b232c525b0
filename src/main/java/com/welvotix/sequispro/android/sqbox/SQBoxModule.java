/*
 * Builds the SQBox Koin module once, in the static initializer, applying SQBoxModuleConfig's
 * declarations before storing it in the field.
 */
package com.welvotix.sequispro.android.sqbox;

import org.koin.core.module.Module;

public final class SQBoxModule {

    public static final Module module;

    static {
        SQBoxModuleConfig declaration = new SQBoxModuleConfig();
        Module built = new Module(false);
        declaration.invoke(built);
        module = built;
    }
}
