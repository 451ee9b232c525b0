package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of fragment_esub_list: the reload action, the list and its pull-to-refresh layout.
 */
public final class FragmentEsubListBinding implements ViewBinding {
    private final View rootView;
    public final TextView fragmentEsubListCreateEsub;
    public final SwipeRefreshLayout fragmentEsubListSwipeRefresh;
    public final RecyclerView fragmentEsubListRecycler;

    private FragmentEsubListBinding(View rootView) {
        this.rootView = rootView;
        fragmentEsubListCreateEsub = find(rootView, R.id.fragmentEsubListCreateEsub);
        fragmentEsubListSwipeRefresh = find(rootView, R.id.fragmentEsubListSwipeRefresh);
        fragmentEsubListRecycler = find(rootView, R.id.fragmentEsubListRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentEsubListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_esub_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentEsubListBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
