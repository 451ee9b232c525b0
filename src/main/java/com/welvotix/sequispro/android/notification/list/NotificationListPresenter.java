/*
 * Presenter contract for the notification list. It exposes the current category, accepts a search
 * query, and loads the categories asynchronously as a Single.
 */
package com.welvotix.sequispro.android.notification.list;

import com.welvotix.sequispro.android.core.entity.NotificationCategory;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface NotificationListPresenter {
    NotificationCategory getCategory();

    void search(String query);

    Single<List<NotificationCategory>> loadList();
}
