/*
 * Holder for two empty nested module classes, BindsModule and KeyModule, with no members.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

public final class CustomGraphAddEditLineViewModel_HiltModules {
    public abstract static class BindsModule {
    }

    public static final class KeyModule {
    }
}
