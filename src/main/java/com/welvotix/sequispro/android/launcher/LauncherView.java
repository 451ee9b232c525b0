/*
 * Launcher view type that adds nothing beyond BaseView.
 */
package com.welvotix.sequispro.android.launcher;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface LauncherView extends BaseView {
}
