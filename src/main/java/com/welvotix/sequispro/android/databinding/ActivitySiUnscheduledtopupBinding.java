package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_unscheduledtopup that SIUnscheduledTopUpActivity uses: the action bar, the top-ups, the empty text and the add button.
 */
public final class ActivitySiUnscheduledtopupBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recycler;
    public final View layEmpty;
    public final View btnAdd;

    private ActivitySiUnscheduledtopupBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        recycler = RequiredViews.find(rootView, R.id.recycler);
        layEmpty = RequiredViews.find(rootView, R.id.layEmpty);
        btnAdd = RequiredViews.find(rootView, R.id.btnAdd);
    }

    public static ActivitySiUnscheduledtopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiUnscheduledtopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_unscheduledtopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiUnscheduledtopupBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
