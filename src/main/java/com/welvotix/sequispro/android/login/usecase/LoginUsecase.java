package com.welvotix.sequispro.android.login.usecase;

import com.welvotix.sequispro.android.core.entity.Credential;

import io.reactivex.rxjava3.core.Single;

/**
 * Takes a username and password and emits one Credential, or an error.
 */
public interface LoginUsecase {
    Single<Credential> login(String username, String password);
}
