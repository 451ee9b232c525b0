/*
 * Holds the user's Credential: saving, reading and clearing are reactive, while hasCredential
 * answers at once with a plain boolean.
 */
package com.welvotix.sequispro.android.core.gateway.general;

import com.welvotix.sequispro.android.core.entity.Credential;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface CredentialGateway {

    Completable clearCredential();

    Single<Credential> getCredential();

    boolean hasCredential();

    Completable saveCredential(Credential credential);
}
