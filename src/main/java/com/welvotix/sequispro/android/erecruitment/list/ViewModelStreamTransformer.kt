package com.welvotix.sequispro.android.erecruitment.list

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublishSelector

/**
 * Kind 0 publishes the stream through the view model's result selector;
 * any other kind applies the error handler bound to the given scheduler.
 */
class ViewModelStreamTransformer(
  val target: Any,
  val kind: Int
) : ObservableTransformer<Any, Any> {
  /**
   * The target is cast only when apply runs, so a target of the wrong type fails then with
   * ClassCastException, not at construction.
   */
  override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
    return when (kind) {
      // Publish with a selector: the selector's branches share one subscription to upstream.
      0 -> ObservablePublishSelector(
        upstream,
        ViewModelToResultSelector(target as ERecruitmentListViewModelImpl)
      )

      else -> upstream.compose(ErrorHandlerComposable(target as Scheduler))
    }
  }
}
