package com.welvotix.sequispro.android.notification.list;

import com.welvotix.sequispro.android.core.base.BaseView;

/**
 * Adds nothing beyond BaseView.
 */
public interface NotificationListView extends BaseView {
}
