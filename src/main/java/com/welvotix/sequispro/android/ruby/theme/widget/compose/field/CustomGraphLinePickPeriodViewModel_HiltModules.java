/*
 * Holds two empty nested classes, a binds module and a key module, with no members.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

public final class CustomGraphLinePickPeriodViewModel_HiltModules {

    public static abstract class BindsModule {
    }

    public static final class KeyModule {
    }
}
