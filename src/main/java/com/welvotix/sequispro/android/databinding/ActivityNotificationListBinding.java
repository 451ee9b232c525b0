package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welvotix.sequispro.android.R;

/**
 * Views of activity_notification_list, looked up once when inflated.
 */
public final class ActivityNotificationListBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final ShimmerFrameLayout shimmerContainer;
    public final View searchButton;
    public final TextView categoryButton;

    private ActivityNotificationListBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.shimmerContainer = rootView.findViewById(R.id.shimmer_container);
        this.searchButton = rootView.findViewById(R.id.search_button);
        this.categoryButton = rootView.findViewById(R.id.category_button);
    }

    public static ActivityNotificationListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityNotificationListBinding(layoutInflater.inflate(R.layout.activity_notification_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
