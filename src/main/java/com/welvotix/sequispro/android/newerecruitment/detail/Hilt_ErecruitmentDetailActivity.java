package com.welvotix.sequispro.android.newerecruitment.detail;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_ErecruitmentDetailActivity
  extends BaseActivity
  implements O8.b_2
{
  public volatile L8.b_2 componentManagerCache;
  public final Object componentLock = new Object();
  public L8.h_2 stateHolder;
  public boolean injected = false;
  
  public Hilt_ErecruitmentDetailActivity()
  {
    // Registered in the constructor so the listener is in place before the first context-available
    // dispatch.
    addOnContextAvailableListener(new Hilt_ErecruitmentDetailActivity$1((ErecruitmentDetailActivity) this));
  }
  
  @Override
  public final Object a()
  {
    return componentManager().a();
  }
  
  public final L8.b_2 componentManager()
  {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the second check under the lock stops two threads from each creating one.
    if (componentManagerCache == null)
    {
      Object localObject = componentLock;
      synchronized (localObject)
      {
        if (componentManagerCache == null) {
          componentManagerCache = new L8.b_2((Activity) this);
        }
      }
    }
    return componentManagerCache;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return z6.b_2.D(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Object localObject = getApplication();
    // The state holder is set up only when the application implements O8.b_2; otherwise
    // stateHolder stays null, which onDestroy allows for.
    if ((localObject instanceof O8.b_2))
    {
      stateHolder = componentManager().c();
      // Creation extras are stored only when u() returns true.
      if (stateHolder.u()) {
        stateHolder.b = getDefaultViewModelCreationExtras();
      }
    }
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    L8.h_2 localStateHolder = stateHolder;
    if (localStateHolder != null) {
      // Clears the extras on destroy so the holder no longer refers to them after the activity
      // ends.
      localStateHolder.b = null;
    }
  }
}
