/*
 * Function0 wrapper that stores a kind and a delegate. invoke calls the delegate exactly once and
 * returns Unit, whatever the kind.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction
  implements Function0
{
  public final int kind;
  public final Function0 delegate;
  
  public DelegatingAction(Function0 delegate, int kind)
  {
    this.kind = kind;
    this.delegate = delegate;
  }
  
  @Override
  public final Object invoke()
  {
    // Kind 0 breaks to the call after the switch, kind 1 calls inside its case, and 2 or any other
    // value falls to default. For example, kind 0 and kind 9 act the same.
    switch (kind)
    {
    case 2: 
    default: 
      delegate.invoke();
      return Unit.INSTANCE;
    case 1: 
      delegate.invoke();
      return Unit.INSTANCE;
    case 0: 
      break;
    }
    delegate.invoke();
    return Unit.INSTANCE;
  }
}
