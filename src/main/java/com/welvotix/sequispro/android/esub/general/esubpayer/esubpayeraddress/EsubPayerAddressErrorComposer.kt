/*
 * Supplies one error step for the screen's streams: apply hands the upstream to o together with
 * the shared ErrorMapper object.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPayerAddressErrorComposer : ObservableTransformer<Any, Any> {

  override fun apply(observable: Observable<Any>): ObservableSource<Any> {
    return observable.o(ErrorMapper)
  }

}
