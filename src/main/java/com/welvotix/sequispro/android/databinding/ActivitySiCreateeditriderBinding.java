package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_createeditrider that SICreateEditRiderActivity uses: the action bar, the fields and the save button.
 */
public final class ActivitySiCreateeditriderBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView listFields;
    public final View btnSave;

    private ActivitySiCreateeditriderBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        listFields = RequiredViews.find(rootView, R.id.listFields);
        btnSave = RequiredViews.find(rootView, R.id.btnSave);
    }

    public static ActivitySiCreateeditriderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiCreateeditriderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_createeditrider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiCreateeditriderBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
