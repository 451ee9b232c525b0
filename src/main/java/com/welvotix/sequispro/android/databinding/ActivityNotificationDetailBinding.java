package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_notification_detail, looked up once when inflated.
 */
public final class ActivityNotificationDetailBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final ComposeView composeMessage;
    public final TextView textTitle;
    public final TextView textDate;
    public final TextView textTime;
    public final TextView buttonCategory;

    private ActivityNotificationDetailBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.composeMessage = rootView.findViewById(R.id.compose_message);
        this.textTitle = rootView.findViewById(R.id.text_title);
        this.textDate = rootView.findViewById(R.id.text_date);
        this.textTime = rootView.findViewById(R.id.text_time);
        this.buttonCategory = rootView.findViewById(R.id.button_category);
    }

    public static ActivityNotificationDetailBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityNotificationDetailBinding(layoutInflater.inflate(R.layout.activity_notification_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
