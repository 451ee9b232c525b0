package com.welvotix.sequispro.android.notification.list;

import com.welvotix.sequispro.android.core.base.BaseView;
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource;

/**
 * The notification list screen: shows the pages a search produces.
 */
public interface NotificationListView extends BaseView {
    void startNotificationList(SqproPagingDataSource dataSource);
}
