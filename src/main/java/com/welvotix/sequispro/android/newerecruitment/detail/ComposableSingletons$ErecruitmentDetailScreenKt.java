/*
 * Holds five static e0.a_2 fields. Each is built during class initialization from the INSTANCE of
 * the numbered function with the same index, a fixed integer and false. The fields are final and
 * assigned only in the static block, so every reader gets the same five objects. The wrapped
 * functions keep no state of their own.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

public final class ComposableSingletons$ErecruitmentDetailScreenKt
{
  public static final e0.a_2 lambda1;
  public static final e0.a_2 lambda2;
  public static final e0.a_2 lambda3;
  public static final e0.a_2 lambda4;
  public static final e0.a_2 lambda5;
  
  static
  {
    // Each lambdaN is paired with function $N, so renumbering one side means renumbering the
    // other.
    ComposableSingletons$ErecruitmentDetailScreenKt$1 localComposableSingletons$ErecruitmentDetailScreenKt$1 = ComposableSingletons$ErecruitmentDetailScreenKt$1.INSTANCE;
    // Each field passes its own integer through unchanged; all five pass false.
    lambda1 = new e0.a_2(-1482142461, localComposableSingletons$ErecruitmentDetailScreenKt$1, false);
    ComposableSingletons$ErecruitmentDetailScreenKt$2 localComposableSingletons$ErecruitmentDetailScreenKt$2 = ComposableSingletons$ErecruitmentDetailScreenKt$2.INSTANCE;
    lambda2 = new e0.a_2(931085140, localComposableSingletons$ErecruitmentDetailScreenKt$2, false);
    ComposableSingletons$ErecruitmentDetailScreenKt$3 localComposableSingletons$ErecruitmentDetailScreenKt$3 = ComposableSingletons$ErecruitmentDetailScreenKt$3.INSTANCE;
    lambda3 = new e0.a_2(1438862875, localComposableSingletons$ErecruitmentDetailScreenKt$3, false);
    ComposableSingletons$ErecruitmentDetailScreenKt$4 localComposableSingletons$ErecruitmentDetailScreenKt$4 = ComposableSingletons$ErecruitmentDetailScreenKt$4.INSTANCE;
    lambda4 = new e0.a_2(766031500, localComposableSingletons$ErecruitmentDetailScreenKt$4, false);
    ComposableSingletons$ErecruitmentDetailScreenKt$5 localComposableSingletons$ErecruitmentDetailScreenKt$5 = ComposableSingletons$ErecruitmentDetailScreenKt$5.INSTANCE;
    lambda5 = new e0.a_2(-1632244516, localComposableSingletons$ErecruitmentDetailScreenKt$5, false);
  }
}
