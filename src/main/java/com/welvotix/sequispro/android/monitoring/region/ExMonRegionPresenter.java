/*
 * Interface with stop and onTabSelected, which takes a tab type plus any number of untyped extra
 * values; it has no start method.
 */
package com.welvotix.sequispro.android.monitoring.region;

import com.welvotix.sequispro.android.monitoring.entity.ExMonTab;

public abstract interface ExMonRegionPresenter
{
  public abstract void onTabSelected(ExMonTab.TabType tabType, Object... datas);
  
  public abstract void stop();
}
