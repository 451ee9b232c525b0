package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/** The views of activity_lead_birthday that LeadBirthdayActivity uses: the action bar, the list and the empty view. */
public final class ActivityLeadBirthdayBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View emptyView;

    private ActivityLeadBirthdayBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        recyclerView = RequiredViews.find(rootView, R.id.recyclerView);
        emptyView = RequiredViews.find(rootView, R.id.emptyView);
    }

    public static ActivityLeadBirthdayBinding inflate(LayoutInflater inflater) {
        return new ActivityLeadBirthdayBinding(inflater.inflate(R.layout.activity_lead_birthday, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
