/*
 * Method-less interface; Hilt_ChangePasswordActivity$1 casts the activity's component to it.
 */
package com.welvotix.sequispro.android.changePassword;

public interface ChangePasswordActivity_GeneratedInjector {
}
