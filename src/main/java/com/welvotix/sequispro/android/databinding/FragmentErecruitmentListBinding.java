package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of fragment_erecruitment_list that ErecruitmentListFragment uses: the toolbar, the two tabs, the list, its refresh and the empty and error bars.
 */
public final class FragmentErecruitmentListBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView streamTab;
    public final TextView activeTab;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ViewEmptyStreamBinding streamEmpty;
    public final ViewEmptyActiveBinding activeEmpty;
    public final ViewSnackbarNotificationBinding snackBar;

    private FragmentErecruitmentListBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        streamTab = RequiredViews.find(rootView, R.id.stream_tab);
        activeTab = RequiredViews.find(rootView, R.id.active_tab);
        swipeRefresh = RequiredViews.find(rootView, R.id.swipe_refresh);
        recyclerView = RequiredViews.find(rootView, R.id.recycler_view);
        ConstraintLayout streamRoot = RequiredViews.find(rootView, R.id.stream_empty);
        streamEmpty = new ViewEmptyStreamBinding(streamRoot, RequiredViews.find(streamRoot, R.id.content_layout));
        ConstraintLayout activeRoot = RequiredViews.find(rootView, R.id.active_empty);
        activeEmpty = new ViewEmptyActiveBinding(activeRoot, RequiredViews.find(activeRoot, R.id.content_layout));
        snackBar = ViewSnackbarNotificationBinding.bind(RequiredViews.find(rootView, R.id.snack_bar));
    }

    public static FragmentErecruitmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentErecruitmentListBinding(inflater.inflate(R.layout.fragment_erecruitment_list, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
