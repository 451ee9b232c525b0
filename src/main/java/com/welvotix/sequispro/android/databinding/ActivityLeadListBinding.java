package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_lead_list: the toolbar, the search box with its magnifier, clear and search buttons, the
 * create and import actions, and the list in its pull-to-refresh layout.
 */
public final class ActivityLeadListBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final EditText searchText;
    public final ImageView magnify;
    public final ImageView clearText;
    public final Button actionButton;
    public final TextView createLeadLayout;
    public final TextView importLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private ActivityLeadListBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        searchText = find(rootView, R.id.searchText);
        magnify = find(rootView, R.id.magnify);
        clearText = find(rootView, R.id.clearText);
        actionButton = find(rootView, R.id.actionButton);
        createLeadLayout = find(rootView, R.id.createLeadLayout);
        importLayout = find(rootView, R.id.importLayout);
        swipeRefresh = find(rootView, R.id.swipeRefresh);
        recyclerView = find(rootView, R.id.recyclerView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityLeadListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityLeadListBinding(layoutInflater.inflate(R.layout.activity_lead_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
