package com.welvotix.sequispro.android.monitoring.branch;

import com.welvotix.sequispro.android.monitoring.entity.ExMonTab;

/**
 * selectTab takes a tab type plus any number of extra data values; refresh takes nothing.
 */
public interface ExMonBranchPresenter {
    void selectTab(ExMonTab.TabType tabType, Object... data);
    void refresh();
}
