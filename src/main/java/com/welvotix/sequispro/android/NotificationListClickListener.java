/*
 * Handles two clicks on the notification list screen: type 0 reloads the list from the presenter,
 * and any other type calls updateCategoryButton.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.notification.list.NotificationListPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class NotificationListClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationListActivity activity;

    public NotificationListClickListener(NotificationListActivity notificationListActivity, int i) {
        this.type = i;
        this.activity = notificationListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationListActivity notificationListActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = NotificationListActivity.DEFAULT_VALUE;
                // The Single from loadList() passes through g(Schedulers.b) and
                // d(AndroidSchedulers.a()). NotificationListActivity$onCreate$4$1 runs when the
                // Single is subscribed, and ActivityResultAction(activity, 0) runs after it
                // succeeds or fails.
                SingleDoAfterTerminate singleDoAfterTerminate = new SingleDoAfterTerminate<>(new SingleDoOnSubscribe<>(((NotificationListPresenter) ((R8.f_2) notificationListActivity.presenterLazy).getValue()).loadList().g(Schedulers.b).d(AndroidSchedulers.a()), new NotificationListActivity$onCreate$4$1<>(notificationListActivity)), new ActivityResultAction(notificationListActivity, 0));
                // $4$3 receives the loaded result and $4$4 receives the error; nothing starts
                // until this subscribe call.
                Disposable disposable = singleDoAfterTerminate.subscribe(new NotificationListActivity$onCreate$4$3(notificationListActivity), new NotificationListActivity$onCreate$4$4(notificationListActivity));
                // Each click adds a new subscription to the activity's disposables, so repeated
                // clicks can have several loads in flight.
                notificationListActivity.disposables.b(disposable);
                return;
            default:
                int i2 = NotificationListActivity.DEFAULT_VALUE;
                notificationListActivity.updateCategoryButton();
                return;
        }
    }
}
