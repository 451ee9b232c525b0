/*
 * Picks one transformation of the upstream per instance from the fixed type: both click actions go
 * through j, and any other type routes through o with ErrorComposerAction.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type: 0 = add, 1 = edit, anything else = error
class ItemActionComposer(private val type: Int) :
  ObservableTransformer<Any, Any> {
  override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (type) {
    0 -> upstream.j(
      ClickAddComposerAction
    )
    1 -> upstream.j(
      ClickEditComposerAction
    )
    else -> upstream.o(
      ErrorComposerAction
    )
  }
}
