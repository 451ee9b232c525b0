package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.NotificationCategory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface NotificationUsecase {
    SingleMap getNotifications();
    /**
     * filter comes after page and pageSize, so positional calls must follow this order.
     */
    Single getNotificationPage(int page, int pageSize, String filter);
    Single getNotificationDetail(String notificationId);
    Completable markNotificationRead(String notificationId);
    /**
     * This returns a NotificationCategory directly, not wrapped in an Rx type like the other
     * members.
     */
    NotificationCategory getNotificationCategory();

    public static final class DefaultImpls {
    }
}
