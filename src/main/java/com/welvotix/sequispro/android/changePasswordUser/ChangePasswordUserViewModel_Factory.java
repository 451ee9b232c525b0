package com.welvotix.sequispro.android.changePasswordUser;

import P8.c_2;

/**
 * Factory entry for the change-password-user view model.
 */
public final class ChangePasswordUserViewModel_Factory implements c_2 {

	@Override
	public final Object get() {
    throw null;
	}
}
