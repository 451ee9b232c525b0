/*
 * Dagger Factory whose get always returns Boolean.TRUE; the nested InstanceHolder declares
 * nothing.
 */
package com.welvotix.sequispro.android.changePasswordUser;

import dagger.internal.Factory;

public final class ChangePasswordUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

	@Override
	public final Object get() {
    return Boolean.TRUE;
	}

	public static final class InstanceHolder {

	}
}
