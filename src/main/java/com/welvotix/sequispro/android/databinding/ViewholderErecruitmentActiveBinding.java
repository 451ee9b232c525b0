package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of a taken candidate's row (viewholder_erecruitment_active) that ViewHolderItemActive binds.
 */
public final class ViewholderErecruitmentActiveBinding implements ViewBinding {
    private final View rootView;
    public final TextView statusView;
    public final TextView nameView;
    public final TextView experienceView;
    public final TextView viewButton;
    public final TextView actionButton;
    public final View referredBadge;

    private ViewholderErecruitmentActiveBinding(View rootView) {
        this.rootView = rootView;
        statusView = RequiredViews.find(rootView, R.id.status_view);
        nameView = RequiredViews.find(rootView, R.id.name_view);
        experienceView = RequiredViews.find(rootView, R.id.experience_view);
        viewButton = RequiredViews.find(rootView, R.id.view_button);
        actionButton = RequiredViews.find(rootView, R.id.action_button);
        referredBadge = RequiredViews.find(rootView, R.id.referred_badge);
    }

    public static ViewholderErecruitmentActiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ViewholderErecruitmentActiveBinding(inflater.inflate(R.layout.viewholder_erecruitment_active, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
