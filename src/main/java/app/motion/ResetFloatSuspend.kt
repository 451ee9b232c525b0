package app.motion

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import w.d_2

/** Animates the holder's value back to zero and returns the animation result. */
suspend fun ResetFloatSuspend(holder: MotionHolder): Any? =
  suspendCoroutineUninterceptedOrReturn { continuation ->
    d_2.c(holder.animatable, 0f, null, null, continuation, 14)
  }
