/*
 * Nests two empty holders: an abstract BindsModule and a final KeyModule.
 */
package com.welvotix.sequispro.android.newmain.newmonitor;

public final class NewMonitorViewModel_HiltModules {

    public static abstract class BindsModule {
    }

    public static final class KeyModule {
    }
}
