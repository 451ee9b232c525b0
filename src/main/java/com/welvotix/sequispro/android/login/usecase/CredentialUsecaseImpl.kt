/*
 * Passes credential reads, saves and clears straight through to CredentialGateway, returning its
 * Rx types unchanged; the login presenter saves through it after a valid login and clears through
 * it on any failure.
 */
package com.welvotix.sequispro.android.login.usecase

import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.gateway.general.CredentialGateway
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CredentialUsecaseImpl(
  private val credentialGateway: CredentialGateway
) : CredentialUsecase {

  override fun getCredential(): Single<Credential> {
    return credentialGateway.getCredential()
  }

  override fun clearCredential(): Completable {
    return credentialGateway.clearCredential()
  }

  override fun saveCredential(credential: Credential): Completable {
    return credentialGateway.saveCredential(credential)
  }
}
