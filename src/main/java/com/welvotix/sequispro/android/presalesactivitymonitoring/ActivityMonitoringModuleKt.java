/*
 * Builds the module once, when the class loads. A new Koin Module is filled in by a
 * DeepLinkFunction created with 29.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;
import org.koin.core.module.Module;

public final class ActivityMonitoringModuleKt {

	public static final Module module;

	static {
		DeepLinkFunction definition = new DeepLinkFunction(29);
		Module created = new Module(false);
		definition.invoke(created);
		module = created;
	}
}
