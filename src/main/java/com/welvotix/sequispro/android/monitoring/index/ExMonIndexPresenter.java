/*
 * Interface with three methods: start, stop, and onTabSelected, which takes a tab type plus any
 * number of untyped extra values.
 */
package com.welvotix.sequispro.android.monitoring.index;

import com.welvotix.sequispro.android.monitoring.entity.ExMonTab;

public abstract interface ExMonIndexPresenter
{
  public abstract void onTabSelected(ExMonTab.TabType tabType, Object... datas);
  
  public abstract void start();
  
  public abstract void stop();
}
