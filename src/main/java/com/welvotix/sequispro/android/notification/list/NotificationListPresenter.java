package com.welvotix.sequispro.android.notification.list;

import com.welvotix.sequispro.android.core.entity.NotificationCategory;

import io.reactivex.rxjava3.core.Single;

/**
 * Presenter for one category's notification list, with search and loading.
 */
public interface NotificationListPresenter {
    NotificationCategory getCategory();

    void search(String query);

    Single loadList();
}
