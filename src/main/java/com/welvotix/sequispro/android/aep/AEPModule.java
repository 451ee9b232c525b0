/*
 * Builds one Koin module in the static initializer by applying a KoinModuleLambda to a new Module,
 * then exposes it as defaultConfig.
 */
package com.welvotix.sequispro.android.aep;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class AEPModule {
   public static final Module defaultConfig;

   static {
      KoinModuleLambda declaration = new KoinModuleLambda(27);
      Module module = new Module(false);
      declaration.invoke(module);
      defaultConfig = module;
   }
}
