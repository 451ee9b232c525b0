package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_history that EFLKHistoryActivity uses: the close button, the history's list and the
 * retry button.
 */
public final class ActivityEflkHistoryBinding implements ViewBinding {
    private final View rootView;
    public final TextView closeButton;
    public final RecyclerView recyclerViewHistory;
    public final TextView errorRetry;

    private ActivityEflkHistoryBinding(View rootView) {
        this.rootView = rootView;
        closeButton = find(rootView, R.id.closeButton);
        recyclerViewHistory = find(rootView, R.id.recyclerViewHistory);
        errorRetry = find(rootView, R.id.errorRetry);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkHistoryBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkHistoryBinding(layoutInflater.inflate(R.layout.activity_eflk_history, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
