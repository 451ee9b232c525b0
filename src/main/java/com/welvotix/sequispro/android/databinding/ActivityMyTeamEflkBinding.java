package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_my_team_eflk that MyTeamEFLKActivity uses: the toolbar, the search field with its clear and
 * search marks, the filter button, and the list in its pull-to-refresh frame.
 */
public final class ActivityMyTeamEflkBinding implements ViewBinding {
    private final View rootView;
    public final MaterialToolbar topAppBar;
    public final EditText edtSearch;
    public final TextView clearText;
    public final TextView magnify;
    public final TextView filtersGr;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerview;

    private ActivityMyTeamEflkBinding(View rootView) {
        this.rootView = rootView;
        topAppBar = find(rootView, R.id.topAppBar);
        edtSearch = find(rootView, R.id.edtSearch);
        clearText = find(rootView, R.id.clearText);
        magnify = find(rootView, R.id.magnify);
        filtersGr = find(rootView, R.id.filtersGr);
        swipeRefreshLayout = find(rootView, R.id.swipeRefreshLayout);
        recyclerview = find(rootView, R.id.recyclerview);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityMyTeamEflkBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityMyTeamEflkBinding(layoutInflater.inflate(R.layout.activity_my_team_eflk, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
