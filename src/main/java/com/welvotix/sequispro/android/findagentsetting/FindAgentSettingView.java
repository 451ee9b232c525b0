package com.welvotix.sequispro.android.findagentsetting;

import com.welvotix.sequispro.android.core.base.BaseFormView;

/**
 * Adds no members, so every view call here is declared by BaseFormView.
 */
public interface FindAgentSettingView extends BaseFormView {
}
