package com.welvotix.sequispro.android.login;

import com.welvotix.sequispro.android.core.base.BaseView;

/**
 * Adds no members to BaseView; it only names this view type.
 */
public interface LoginView extends BaseView {
}
