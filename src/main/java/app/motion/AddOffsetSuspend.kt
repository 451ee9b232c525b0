/*
 * Adds offset to animatable.d() as a Float, then passes that target and the continuation to
 * animatable.f inside suspendCoroutineUninterceptedOrReturn.
 */
package app.motion

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Moves the holder's value by [offset]. */
suspend fun AddOffsetSuspend(holder: MotionHolder, offset: Float) {
  val animatable = holder.animatable
  val target = (animatable.d() as Number).toFloat() + offset
  suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> animatable.f(continuation, target) }
}
