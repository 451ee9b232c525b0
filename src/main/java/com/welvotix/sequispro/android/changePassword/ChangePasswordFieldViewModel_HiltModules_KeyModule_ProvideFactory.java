/*
 * Dagger factory whose get always returns Boolean.TRUE; its nested InstanceHolder declares
 * nothing.
 */
package com.welvotix.sequispro.android.changePassword;

import dagger.internal.Factory;

public final class ChangePasswordFieldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
