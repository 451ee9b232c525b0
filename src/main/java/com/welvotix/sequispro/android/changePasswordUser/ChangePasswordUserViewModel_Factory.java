/*
 * Dagger Factory declared for ChangePasswordUserViewModel, with a single get method.
 */
package com.welvotix.sequispro.android.changePasswordUser;

import dagger.internal.Factory;

public final class ChangePasswordUserViewModel_Factory implements Factory {

	@Override
	public final Object get() {
    throw null;
	}
}
