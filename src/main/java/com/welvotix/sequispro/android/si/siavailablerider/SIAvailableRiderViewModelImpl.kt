/*
 * Feeds dispatched intents through a publish relay into the routing intent transformer and exposes
 * the resulting state lists through listen.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIAvailableRiderViewModelImpl(
  val resourceUsecase: ResourceUsecase,
  val usecase: SIUsecase,
) : SIAvailableRiderViewModel {

  /**
   * Both request paths in IntentTransformer use this scheduler for subscribeOn.
   */
  val scheduler: Scheduler = Schedulers.computation()

  private val intentRelay: PublishRelay<SIAvailableRiderIntent> = PublishRelay.create()

  private val intentsTransformer = IntentTransformer(this)

  /**
   * The mode number picks the branch: 0 reaches the continue branch, and 1 reaches the Init
   * branch.
   */
  val clickContinueTransformer = IntentTransformer(this, 0)

  val initTransformer = IntentTransformer(this, 1)

  val errorTransformer = ErrorTransformer()

  override fun dispatch(intent: SIAvailableRiderIntent) {
    intentRelay.accept(intent)
  }

  override fun listen(): Observable<List<SIAvailableRiderState>> {
    // PublishRelay does not replay, so intents dispatched before listen is subscribed are lost.
    return intentRelay.compose(intentsTransformer)
  }
}
