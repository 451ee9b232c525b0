package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_aep_list_event: the bar, the create action, search, branch filter, tabs and pages.
 */
public final class FragmentAepListEventBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar header;
    public final TextView add;
    public final EditText searchBar;
    public final View searchCancel;
    public final TextView tvBranch;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    private FragmentAepListEventBinding(LinearLayout root) {
        this.rootView = root;
        this.header = root.findViewById(R.id.header);
        this.add = root.findViewById(R.id.add);
        this.searchBar = root.findViewById(R.id.searchBar);
        this.searchCancel = root.findViewById(R.id.searchCancel);
        this.tvBranch = root.findViewById(R.id.tvBranch);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.pager = root.findViewById(R.id.pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAepListEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aep_list_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAepListEventBinding((LinearLayout) root);
    }
}
