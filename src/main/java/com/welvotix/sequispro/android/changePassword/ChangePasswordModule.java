package com.welvotix.sequispro.android.changePassword;

/**
 * Declares no fields or methods of its own.
 */
public final class ChangePasswordModule {
}
