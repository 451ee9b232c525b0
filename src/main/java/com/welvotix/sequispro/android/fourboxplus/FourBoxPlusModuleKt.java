package com.welvotix.sequispro.android.fourboxplus;

import T9.a_2;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;

public final class FourBoxPlusModuleKt {

	public static final a_2 fourBoxPlusConfig;

	static {
		// The declarations are applied to the module once, during static initialization.
		DeepLinkFunction declarations = new DeepLinkFunction(20);
		a_2 module = new a_2(false);
		declarations.invoke(module);
		fourBoxPlusConfig = module;
	}
}
