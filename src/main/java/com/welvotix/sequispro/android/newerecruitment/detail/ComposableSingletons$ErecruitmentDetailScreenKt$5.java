/*
 * Function2 with no state, held in INSTANCE. It casts the first argument to q and calls b0() only
 * when the second argument masked with 3 equals 2 and M() returns true. Every call returns Unit.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import W.q;

import kotlin.Unit;

final class ComposableSingletons$ErecruitmentDetailScreenKt$5
  implements kotlin.jvm.functions.Function2
{
  public static final ComposableSingletons$ErecruitmentDetailScreenKt$5 INSTANCE = new ComposableSingletons$ErecruitmentDetailScreenKt$5();
  
  public ComposableSingletons$ErecruitmentDetailScreenKt$5() {}
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    paramObject1 = (q)paramObject1;
    // Example: 14 & 3 is 2, so M() is checked; 12 & 3 is 0, so it returns straight away.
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
