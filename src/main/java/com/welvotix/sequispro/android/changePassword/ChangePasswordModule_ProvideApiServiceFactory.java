package com.welvotix.sequispro.android.changePassword;

import providers.InstanceProvider;

/**
 * Its only member is get(), required by InstanceProvider.
 */
public final class ChangePasswordModule_ProvideApiServiceFactory implements InstanceProvider {
    @Override
    public final Object get() {
        throw null;
    }
}
