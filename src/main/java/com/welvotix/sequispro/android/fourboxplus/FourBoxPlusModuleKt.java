/*
 * Builds the Koin module for four-box plus once, in the static initializer. A new Module is passed
 * to the invoke method of a DeepLinkFunction built with the argument 20, then published in
 * fourBoxPlusConfig.
 */
package com.welvotix.sequispro.android.fourboxplus;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;
import org.koin.core.module.Module;

public final class FourBoxPlusModuleKt {

	public static final Module fourBoxPlusConfig;

	static {
		DeepLinkFunction declarations = new DeepLinkFunction(20);
		Module module = new Module(false);
		declarations.invoke(module);
		fourBoxPlusConfig = module;
	}
}
