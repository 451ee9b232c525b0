/*
 * Forwards the NPK and password to the network gateway's login call and returns its Single of
 * Credential unchanged.
 */
package com.welvotix.sequispro.android.login.usecase

import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import io.reactivex.rxjava3.core.Single

class LoginUsecaseImpl(
  private val generalApiGateway: GeneralApiGateway
) : LoginUsecase {
  override fun login(npk: String, pswd: String): Single<Credential> {
    return generalApiGateway.login(npk, pswd)
  }
}
