package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * Holds the views of the online-lead stream layout (fragment_findlead_stream).
 */
public final class FragmentFindleadStreamBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout streamSwipeRefreshLayout;
    public final RecyclerView streamListContent;
    public final View loadinglayout;
    public final View empty;

    private FragmentFindleadStreamBinding(View root) {
        this.rootView = (FrameLayout) root;
        this.streamSwipeRefreshLayout = find(root, R.id.streamSwipeRefreshLayout);
        this.streamListContent = find(root, R.id.streamListContent);
        this.loadinglayout = find(root, R.id.loadinglayout);
        this.empty = find(root, R.id.empty);
    }

    public static FragmentFindleadStreamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_findlead_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFindleadStreamBinding(root);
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
