/*
 * Turns widget interactions into an RxJava Observable: each constructor records its source and a
 * variant code, and subscribeActual picks the listener wiring from that code. In every branch the
 * observer receives the listener through onSubscribe before it is registered on the widget.
 */
package app.view.bindings

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import z6.b_2

/** Observable producing events from widget interactions. */
class ViewEventObservable : Observable<Any?> {
  @JvmField val variant: Int
  @JvmField val source: Any

  /** Emits text edit events, starting with the current text. */
  constructor(source: TextView) {
    this.variant = 2
    this.source = source
  }

  /** Emits the text edits of [source] without its current text. */
  constructor(source: ViewEventObservable) {
    this.variant = 0
    this.source = source
  }

  /** Emits widget click events. */
  constructor(source: LinearLayoutCompat) {
    this.variant = 1
    this.source = source
  }

  public override fun subscribeActual(observer: Observer<in Any?>) {
    when (variant) {
      1 -> {
        if (!b_2.l(observer)) return
        val listener = D7.a_2(source as LinearLayoutCompat, observer)
        observer.onSubscribe(listener)
        (source as LinearLayoutCompat).setOnClickListener(listener)
      }
      2 -> {
        val textView = source as TextView
        val listener = E7.a_2(textView, observer)
        observer.onSubscribe(listener)
        textView.addTextChangedListener(listener)
        // Emitted after registration, so a subscriber's first item is the text present at
        // subscribe time.
        observer.onNext(textView.text)
      }
      else -> {
        // Reaches through the wrapped instance, whose source must be a TextView or this cast
        // throws.
        val textView = (source as ViewEventObservable).source as TextView
        val listener = E7.a_2(textView, observer)
        observer.onSubscribe(listener)
        textView.addTextChangedListener(listener)
      }
    }
  }
}
