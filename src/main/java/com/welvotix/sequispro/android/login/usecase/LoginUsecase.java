package com.welvotix.sequispro.android.login.usecase;

import io.reactivex.rxjava3.core.Single;

/**
 * The Single emits one result or one error per login attempt.
 */
public interface LoginUsecase {
    Single login(String username, String password);
}
