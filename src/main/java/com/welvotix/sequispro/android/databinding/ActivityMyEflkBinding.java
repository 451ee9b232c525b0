package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_my_eflk that MyEFLKActivity uses: the toolbar, the back area, the search field with its
 * clear and magnifier marks, the search button and the refreshable list.
 */
public final class ActivityMyEflkBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final View clickableLayout;
    public final EditText searchInput;
    public final View clearText;
    public final View magnify;
    public final View actionButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private ActivityMyEflkBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        clickableLayout = RequiredViews.find(rootView, R.id.clickableLayout);
        searchInput = RequiredViews.find(rootView, R.id.searchInput);
        clearText = RequiredViews.find(rootView, R.id.clearText);
        magnify = RequiredViews.find(rootView, R.id.magnify);
        actionButton = RequiredViews.find(rootView, R.id.actionButton);
        swipeRefresh = RequiredViews.find(rootView, R.id.swipeRefresh);
        recyclerView = RequiredViews.find(rootView, R.id.recyclerView);
    }

    public static ActivityMyEflkBinding inflate(LayoutInflater inflater) {
        return new ActivityMyEflkBinding(inflater.inflate(R.layout.activity_my_eflk, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
