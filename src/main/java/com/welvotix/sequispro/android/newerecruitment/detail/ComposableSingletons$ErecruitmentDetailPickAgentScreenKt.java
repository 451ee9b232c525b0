/*
 * Holds one static e0.a_2 field. It is built once during class initialization from the shared
 * INSTANCE of the $1 function, a fixed integer and false.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

public final class ComposableSingletons$ErecruitmentDetailPickAgentScreenKt
{
  public static final e0.a_2 lambda1;
  
  static
  {
    ComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1 localComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1 = ComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1.INSTANCE;
    // The integer is passed through as written.
    lambda1 = new e0.a_2(-1160450459, localComposableSingletons$ErecruitmentDetailPickAgentScreenKt$1, false);
  }
}
