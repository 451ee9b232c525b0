package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of viewholder_event_type: one event type and its selected mark.
 */
public final class ViewholderEventTypeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView eventTypeName;
    public final ImageView eventTypeSelected;

    private ViewholderEventTypeBinding(LinearLayout root) {
        this.rootView = root;
        this.eventTypeName = root.findViewById(R.id.eventTypeName);
        this.eventTypeSelected = root.findViewById(R.id.eventTypeSelected);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewholderEventTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_event_type, parent, attachToParent);
        return new ViewholderEventTypeBinding((LinearLayout) root);
    }
}
