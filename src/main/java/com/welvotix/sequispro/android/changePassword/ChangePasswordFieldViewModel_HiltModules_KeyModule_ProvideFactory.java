package com.welvotix.sequispro.android.changePassword;

import providers.InstanceProvider;

public final class ChangePasswordFieldViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceProvider {

    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
