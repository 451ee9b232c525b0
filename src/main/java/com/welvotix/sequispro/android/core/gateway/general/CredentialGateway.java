package com.welvotix.sequispro.android.core.gateway.general;

import com.welvotix.sequispro.android.core.entity.Credential;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

public interface CredentialGateway {

    CompletableCreate clearCredential();

    SingleCreate getCredential();

    /**
     * Synchronous check, unlike the other members, which return deferred reactive sources.
     */
    boolean hasCredential();

    CompletableCreate saveCredential(Credential credential);
}
