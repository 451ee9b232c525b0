package com.welvotix.sequispro.android.aep;

import org.koin.core.module.Module;

public final class AEPModule {
   public static final Module defaultConfig;

   static {
      // The Koin module is built once, when this class is first loaded.
      Q9.a_2 declaration = new Q9.a_2(27);
      Module module = new Module(false);
      declaration.invoke(module);
      defaultConfig = module;
   }
}
