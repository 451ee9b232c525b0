package com.welvotix.sequispro.android.login.usecase;

import com.welvotix.sequispro.android.core.entity.Credential;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * getCredential emits a Credential once, while the clear and save operations only signal success
 * or failure.
 */
public interface CredentialUsecase {
    Single<Credential> getCredential();
    Completable clearCredential();
    Completable saveCredential(Credential data);
}
