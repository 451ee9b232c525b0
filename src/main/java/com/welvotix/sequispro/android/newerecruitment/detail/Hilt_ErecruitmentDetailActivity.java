/*
 * Base activity that connects the e-recruitment detail screen to Hilt. Its constructor registers a
 * context listener that runs the injection step once. componentManager lazily builds one
 * ActivityComponentManager, which generatedComponent also reads. onCreate sets up a
 * SavedStateHandleHolder and onDestroy clears it. The default ViewModel factory is passed through
 * Hilt's DefaultViewModelFactories along with the superclass factory.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_ErecruitmentDetailActivity
  extends BaseActivity
  implements GeneratedComponentManager<Object>
{
  /**
   * Volatile, so a thread that skips the lock in componentManager sees a fully built manager once
   * another thread has stored it.
   */
  public volatile ActivityComponentManager componentManagerCache;
  /**
   * Guards creation of componentManagerCache; because it is final, every thread locks the same
   * object.
   */
  public final Object componentLock = new Object();
  public SavedStateHandleHolder stateHolder;
  /**
   * The context listener sets this before its injection step, so repeated context callbacks skip
   * that step.
   */
  public boolean injected = false;
  
  public Hilt_ErecruitmentDetailActivity()
  {
    // Registered in the constructor so it is in place before the context becomes available. The
    // cast needs this object to be an ErecruitmentDetailActivity, or construction throws
    // ClassCastException.
    addOnContextAvailableListener(new Hilt_ErecruitmentDetailActivity$1((ErecruitmentDetailActivity) this));
  }
  
  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }
  
  public final ActivityComponentManager componentManager()
  {
    // Double-checked locking: the outer check avoids the lock once the manager exists, and the
    // inner check stops two threads that both saw null from each building one.
    if (componentManagerCache == null)
    {
      Object localObject = componentLock;
      synchronized (localObject)
      {
        if (componentManagerCache == null) {
          componentManagerCache = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManagerCache;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Object localObject = getApplication();
    // The state holder is set up only when the application implements GeneratedComponentManager<Object>; otherwise
    // stateHolder stays null, which onDestroy allows for.
    if ((localObject instanceof GeneratedComponentManager))
    {
      stateHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are stored only when isInvalid() returns true.
      if (stateHolder.isInvalid()) {
        stateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Read into a local so the null check and clear() act on the same reference.
    SavedStateHandleHolder localStateHolder = stateHolder;
    if (localStateHolder != null) {
      localStateHolder.clear();
    }
  }
}
