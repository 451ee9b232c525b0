/*
 * Kotlin Function2 with no state, shared through one INSTANCE. invoke casts its first argument to
 * q. It calls b0() on that argument only when the second argument's low two bits equal 2 and M()
 * returns true. It always returns Unit.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import W.q;

import kotlin.Unit;

final class ComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1
  implements kotlin.jvm.functions.Function2
{
  public static final ComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1 INSTANCE = new ComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1();
  
  public ComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1() {}
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    paramObject1 = (q)paramObject1;
    // Example: 2 & 3 and 6 & 3 both give 2, so M() is checked; 3 & 3 gives 3, so both calls are
    // skipped. A second argument that is not a Number throws ClassCastException.
    if ((((Number)paramObject2).intValue() & 0x3) == 2)
    {
      boolean bool = ((q)paramObject1).M();
      if (bool) {
        ((q)paramObject1).b0();
      }
    }
    return Unit.INSTANCE;
  }
}
