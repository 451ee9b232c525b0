/*
 * Groups two empty nested module classes, one abstract and one final.
 */
package com.welvotix.sequispro.android.changePassword;

public final class ChangePasswordFieldViewModel_HiltModules {

    public abstract static class BindsModule {
    }

    public static final class KeyModule {
    }
}
