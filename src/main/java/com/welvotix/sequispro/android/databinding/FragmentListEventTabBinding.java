package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_list_event_tab: one tab's list, its refresh, and the empty, nothing-found and error views.
 */
public final class FragmentListEventTabBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final View layout;
    public final View emptyLayout;
    public final View errorLayout;
    public final View button;

    private FragmentListEventTabBinding(FrameLayout root) {
        this.rootView = root;
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.layout = root.findViewById(R.id.layout);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        this.errorLayout = root.findViewById(R.id.errorLayout);
        this.button = root.findViewById(R.id.button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentListEventTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list_event_tab, parent, attachToParent);
        return new FragmentListEventTabBinding((FrameLayout) root);
    }
}
