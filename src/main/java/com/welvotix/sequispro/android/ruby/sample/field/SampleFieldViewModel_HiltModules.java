/*
 * Holds two empty nested module classes: KeyModule and the abstract BindsModule.
 */
package com.welvotix.sequispro.android.ruby.sample.field;

public final class SampleFieldViewModel_HiltModules {

    public static final class KeyModule {
    }

    public abstract static class BindsModule {
    }
}
