/*
 * View interface for notification detail that adds nothing to BaseView.
 */
package com.welvotix.sequispro.android.notification.detail;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface NotificationDetailView extends BaseView {
}
