/*
 * A ViewPager2 adapter with one page per entry in tabs: each page is a new ListEventTabFragment
 * whose argument bundle carries that tab's v_type, the shared branch code and the monitoring flag.
 * The page count is read from tabs.size() on each call, so changing the list changes how many
 * pages the pager reports.
 */
package com.welvotix.sequispro.android.aep.listEvent;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class ListeventAdapter extends FragmentStateAdapter {
    public final List tabs;
    public final String branchCode;
    public final boolean fromMonitoring;

    public ListeventAdapter(Fragment fragment, List tabs, String branchCode, boolean fromMonitoring) {
        super(fragment);
        this.tabs = tabs;
        this.branchCode = branchCode;
        this.fromMonitoring = fromMonitoring;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment listEventTabFragment = new ListEventTabFragment();
        Bundle bundle = new Bundle();
        // Entries must be TABList; any other type throws ClassCastException here.
        bundle.putString("ListEventTabFragment_type", ((TABList) this.tabs.get(i)).v_type);
        bundle.putString("ListEventTabFragment_branch_code", this.branchCode);
        bundle.putBoolean("ListEventTabFragment_is_from_monitoring", this.fromMonitoring);
        listEventTabFragment.setArguments(bundle);
        return listEventTabFragment;
    }
}
