package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of viewholder_aep_list_item: one event row.
 */
public final class ViewholderAepListItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView tvTitle;
    public final TextView tvEventType;
    public final TextView tvDate;
    public final TextView tvParticipant;
    public final TextView tvCreator;

    private ViewholderAepListItemBinding(LinearLayout root) {
        this.rootLayout = root;
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.tvEventType = root.findViewById(R.id.tvEventType);
        this.tvDate = root.findViewById(R.id.tvDate);
        this.tvParticipant = root.findViewById(R.id.tvParticipant);
        this.tvCreator = root.findViewById(R.id.tvCreator);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ViewholderAepListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_aep_list_item, parent, attachToParent);
        return new ViewholderAepListItemBinding((LinearLayout) root);
    }
}
