/*
 * Presenter contract for the agent setting form: react to agent code edits, load the settings and
 * save them.
 */
package com.welvotix.sequispro.android.findagentsetting;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

public interface FindAgentSettingPresenter extends BaseFormPresenter {
    void onAgentCodeChanged(String agentCode);
    void loadSettings();
    void saveSettings();
}
