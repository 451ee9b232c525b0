package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_reminder that ReminderActivity uses: the action bar and its two rows (lead birthdays,
 * premiums due).
 */
public final class ActivityReminderBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final View layout;
    public final View secondLayout;

    private ActivityReminderBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        layout = RequiredViews.find(rootView, R.id.layout);
        secondLayout = RequiredViews.find(rootView, R.id.second_layout);
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater) {
        return new ActivityReminderBinding(inflater.inflate(R.layout.activity_reminder, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
