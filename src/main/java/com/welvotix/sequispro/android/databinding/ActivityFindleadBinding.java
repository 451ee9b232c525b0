package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvotix.sequispro.android.R;

/**
 * Holds the views of the online-leads layout (activity_findlead): the two tabs and their pager.
 */
public final class ActivityFindleadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolBar;
    public final TextView tvOnlineLeads;
    public final TextView tvMoreInterestedLeads;
    public final ViewPager viewPager;

    private ActivityFindleadBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.toolBar = find(root, R.id.toolBar);
        this.tvOnlineLeads = find(root, R.id.tvOnlineLeads);
        this.tvMoreInterestedLeads = find(root, R.id.tvMoreInterestedLeads);
        this.viewPager = find(root, R.id.viewPager);
    }

    public static ActivityFindleadBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityFindleadBinding(layoutInflater.inflate(R.layout.activity_findlead, null, false));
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
