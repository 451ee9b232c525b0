/*
 * Notification reads and one write: categories, a page of short notifications paired with
 * PaginationInfo, one detail by id, and a Completable read mark. getNotificationCategory is
 * synchronous and returns a single category.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.NotificationCategory;
import com.welvotix.sequispro.android.core.entity.NotificationDetail;
import com.welvotix.sequispro.android.core.entity.NotificationShort;
import com.welvotix.sequispro.android.core.entity.PaginationInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface NotificationUsecase {
    Single<List<NotificationCategory>> getNotifications();
    Single<Pair<List<NotificationShort>, PaginationInfo>> getNotificationPage(int page, int pageSize, String filter);
    Single<NotificationDetail> getNotificationDetail(String notificationId);
    Completable markNotificationRead(String notificationId);
    NotificationCategory getNotificationCategory();

    /**
     * Empty nested class with no members.
     */
    public static final class DefaultImpls {
    }
}
