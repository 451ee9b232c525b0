package com.welvotix.sequispro.android.presalesactivitymonitoring;

import di.ModuleQualifier;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;

public final class ActivityMonitoringModuleKt {

	public static final ModuleQualifier module;

	static {
		DeepLinkFunction definition = new DeepLinkFunction(29);
		ModuleQualifier created = new ModuleQualifier(false);
		// The module is filled once during class initialisation, before it is published.
		definition.invoke(created);
		module = created;
	}
}
