package com.welvotix.sequispro.android.salesmonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type 0 maps the init stream; any other type handles stream errors
class InitOrErrorComposer(val type: Int) :
  ObservableTransformer<Any, Any> {
  override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
    return when (type) {
      // map passes every item through InitComposerAction; an error still ends the stream here.
      0 -> upstream.map(InitComposerAction())
      else -> upstream.onErrorReturn(ErrorComposerAction())
    }
  }
}
