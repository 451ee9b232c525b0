/*
 * No-argument action that launches one of six blocks through E_2.w on the stored scope, chosen by
 * kind. Kinds 0 to 4 first call d() on the stored state and launch only when it returns true. Any
 * other kind launches without that check. Each call builds a fresh block from the state, and
 * invoke always returns Unit.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import P.e0_2;

import kotlin.Unit;

import app.delay.E_2;

public final class DialogLaunchAction
  implements kotlin.jvm.functions.Function0
{
  /**
   * 0 to 4 select the guarded launches; every other value, including the 5 set by the two-argument
   * constructor, takes the unguarded default.
   */
  public final int kind;
  public final u9.e_2 scope;
  public final e0_2 state;
  
  // Kind 5 selects the launch that does not check the state first.
  public DialogLaunchAction(e0_2 paramState, u9.e_2 paramScope)
  {
    kind = 5;
    scope = paramScope;
    state = paramState;
  }
  
  /**
   * The caller supplies the kind; a value outside 0 to 4, such as 7 or -1, ends in the same
   * unguarded launch as 5.
   */
  public DialogLaunchAction(e0_2 paramState, u9.e_2 paramScope, int paramInt)
  {
    kind = paramInt;
    state = paramState;
    scope = paramScope;
  }
  
  @Override
  public final Object invoke()
  {
    switch (kind)
    {
    // Kind 0 uses the pick-agent screen's block. Kinds 1 to 4 use the detail screen's
    // ConvertToEflkConfirmDialog, AssignDialog, ExpiredDialog and RejectDialog blocks. The default
    // uses the second ConvertToEflkConfirmDialog block.
    case 0: 
      e0_2 localState0 = state;
      if (localState0.d())
      {
        // Each block is given the state and null as its second argument.
        ErecruitmentDetailPickAgentScreenKt$ErecruitmentDetailPickAgentScreen$1$1$1 localBlock0 = new ErecruitmentDetailPickAgentScreenKt$ErecruitmentDetailPickAgentScreen$1$1$1(localState0, null);
        // The two nulls and the 3 are the same for every kind; only the block differs.
        E_2.w(scope, null, null, localBlock0, 3);
      }
      return Unit.INSTANCE;
    case 1: 
      e0_2 localState1 = state;
      if (localState1.d())
      {
        ErecruitmentDetailScreenKt$ConvertToEflkConfirmDialog$1$1$1 localBlock1 = new ErecruitmentDetailScreenKt$ConvertToEflkConfirmDialog$1$1$1(localState1, null);
        E_2.w(scope, null, null, localBlock1, 3);
      }
      return Unit.INSTANCE;
    case 2: 
      e0_2 localState2 = state;
      if (localState2.d())
      {
        ErecruitmentDetailScreenKt$AssignDialog$1$1$1 localBlock2 = new ErecruitmentDetailScreenKt$AssignDialog$1$1$1(localState2, null);
        E_2.w(scope, null, null, localBlock2, 3);
      }
      return Unit.INSTANCE;
    case 3: 
      e0_2 localState3 = state;
      if (localState3.d())
      {
        ErecruitmentDetailScreenKt$ExpiredDialog$1$1$1 localBlock3 = new ErecruitmentDetailScreenKt$ExpiredDialog$1$1$1(localState3, null);
        E_2.w(scope, null, null, localBlock3, 3);
      }
      return Unit.INSTANCE;
    case 4: 
      e0_2 localState4 = state;
      if (localState4.d())
      {
        ErecruitmentDetailScreenKt$RejectDialog$1$1$1 localBlock4 = new ErecruitmentDetailScreenKt$RejectDialog$1$1$1(localState4, null);
        E_2.w(scope, null, null, localBlock4, 3);
      }
      return Unit.INSTANCE;
    default: 
      // With no d() check here, every invoke of a kind outside 0 to 4 launches the block.
      ErecruitmentDetailScreenKt$ConvertToEflkConfirmDialog$2$1$1$1 localBlock5 = new ErecruitmentDetailScreenKt$ConvertToEflkConfirmDialog$2$1$1$1(state, null);
      E_2.w(scope, null, null, localBlock5, 3);
      return Unit.INSTANCE;
    }
  }
}
