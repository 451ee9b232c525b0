package com.welvotix.sequispro.android.changePassword;

import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordRequest;
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordUserRequest;

import coroutines.Continuation2;

/**
 * Mirrors the three ChangePasswordApi calls. Each takes a continuation and returns Object, as
 * suspending calls do.
 */
public interface ChangePasswordRepository {
    Object changePassword(ChangePasswordRequest changePasswordRequest, Continuation2 continuation2);

    Object changeUserPassword(ChangePasswordUserRequest changePasswordUserRequest, Continuation2 continuation2);

    Object getProfileDetails(Continuation2 continuation2);
}
