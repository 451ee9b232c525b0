/*
 * Presenter contract: showDetail takes a notification id and a message id.
 */
package com.welvotix.sequispro.android.notification.detail;

public interface NotificationDetailPresenter {

    void showDetail(String notificationId, String messageId);
}
