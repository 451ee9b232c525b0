package com.welvotix.sequispro.android.aep;

import com.welvotix.sequispro.android.core.koin.activity.AepEventModuleKt;
import org.koin.core.module.Module;

public final class AEPModule {
   public static final Module defaultConfig;

   static {
      // The Koin module is built once, when this class is first loaded.
      Module module = new Module(false);
      AepEventModuleKt.defineAepModule(module);
      defaultConfig = module;
   }
}
