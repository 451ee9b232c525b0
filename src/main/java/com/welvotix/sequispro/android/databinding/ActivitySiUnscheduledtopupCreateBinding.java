package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_unscheduledtopup_create that SIUnscheduledTopUpCreateActivity uses: the fields, save and cancel.
 */
public final class ActivitySiUnscheduledtopupCreateBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerViewFormUnitTrustCreate;
    public final View buttonSubmit;
    public final View buttonCancel;

    private ActivitySiUnscheduledtopupCreateBinding(View rootView) {
        this.rootView = rootView;
        recyclerViewFormUnitTrustCreate = RequiredViews.find(rootView, R.id.recyclerViewFormUnitTrustCreate);
        buttonSubmit = RequiredViews.find(rootView, R.id.buttonSubmit);
        buttonCancel = RequiredViews.find(rootView, R.id.buttonCancel);
    }

    public static ActivitySiUnscheduledtopupCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiUnscheduledtopupCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_unscheduledtopup_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiUnscheduledtopupCreateBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
