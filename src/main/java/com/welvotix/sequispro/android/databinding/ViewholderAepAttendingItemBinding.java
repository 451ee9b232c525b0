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
 * View binding of viewholder_aep_attending_item: one agent of an event's attendance list: photo, name, rank and attendance tag
 */
public final class ViewholderAepAttendingItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imgAgent;
    public final TextView txtTitle;
    public final TextView txtName;
    public final View containerAttendingStatus;
    public final TextView btnAttendingStatus;

    private ViewholderAepAttendingItemBinding(LinearLayout root) {
        this.rootView = root;
        this.imgAgent = root.findViewById(R.id.imgAgent);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.txtName = root.findViewById(R.id.txtName);
        this.containerAttendingStatus = root.findViewById(R.id.containerAttendingStatus);
        this.btnAttendingStatus = root.findViewById(R.id.btnAttendingStatus);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewholderAepAttendingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_aep_attending_item, parent, attachToParent);
        return new ViewholderAepAttendingItemBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    public static ViewholderAepAttendingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewholderAepAttendingItemBinding bind(View root) {
        return new ViewholderAepAttendingItemBinding((LinearLayout) root);
    }
}
