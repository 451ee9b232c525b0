package com.welvotix.sequispro.android.erecruitment

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable

/** The list's scroll-state changes (RecyclerView.SCROLL_STATE_IDLE is 0), while subscribed. */
fun RecyclerView.autoScrollEvents(): Observable<Int> = Observable.create { emitter ->
  val listener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      emitter.onNext(newState)
    }
  }
  addOnScrollListener(listener)
  emitter.setCancellable { removeOnScrollListener(listener) }
}
