package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_monitoring_list_event: a branch's monitored events: the bar with the branch's name, the
 * search, the tabs and their pages.
 */
public final class FragmentMonitoringListEventBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final EditText etSearch;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentMonitoringListEventBinding(View root) {
        this.rootView = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.etSearch = root.findViewById(R.id.etSearch);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMonitoringListEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMonitoringListEventBinding(inflater.inflate(R.layout.fragment_monitoring_list_event, parent, attachToParent));
    }
}
