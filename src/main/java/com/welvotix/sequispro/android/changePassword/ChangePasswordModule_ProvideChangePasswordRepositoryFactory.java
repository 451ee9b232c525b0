/*
 * Dagger Factory for the module's change-password repository binding, exposed through get.
 */
package com.welvotix.sequispro.android.changePassword;

import dagger.internal.Factory;

public final class ChangePasswordModule_ProvideChangePasswordRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
