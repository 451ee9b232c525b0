/*
 * Groups two empty nested classes: a static KeyModule and an abstract BindsModule.
 */
package com.welvotix.sequispro.android.changePasswordUser;

public final class ChangePasswordUserViewModel_HiltModules {

	public static final class KeyModule {

	}

	public abstract static class BindsModule {

	}
}
