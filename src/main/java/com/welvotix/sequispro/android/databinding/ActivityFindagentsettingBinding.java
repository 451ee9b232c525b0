package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * Holds the views of the find-agent settings layout (activity_findagentsetting).
 */
public final class ActivityFindagentsettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView avatarView;
    public final ImageView avatarPlaceholder;
    public final TextView subtitleText;
    public final TextView avatarWarning;
    public final LinearLayout refLinkLayout;
    public final Button refLinkButton;
    public final View refLinkNewBadge;
    public final RecyclerView list;
    public final Button submitButton;

    private ActivityFindagentsettingBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.backButton = find(root, R.id.backButton);
        this.avatarView = find(root, R.id.avatarView);
        this.avatarPlaceholder = find(root, R.id.avatarPlaceholder);
        this.subtitleText = find(root, R.id.subtitleText);
        this.avatarWarning = find(root, R.id.avatarWarning);
        this.refLinkLayout = find(root, R.id.refLinkLayout);
        this.refLinkButton = find(root, R.id.refLinkButton);
        this.refLinkNewBadge = find(root, R.id.refLinkNewBadge);
        this.list = find(root, R.id.list);
        this.submitButton = find(root, R.id.submitButton);
    }

    public static ActivityFindagentsettingBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityFindagentsettingBinding(layoutInflater.inflate(R.layout.activity_findagentsetting, null, false));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
