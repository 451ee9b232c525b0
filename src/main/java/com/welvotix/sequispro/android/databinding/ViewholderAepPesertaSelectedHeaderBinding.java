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
 * View binding of viewholder_aep_peserta_selected_header: one chosen agent above the participant picker's list, with its remove mark
 */
public final class ViewholderAepPesertaSelectedHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final ImageView ivRemove;

    private ViewholderAepPesertaSelectedHeaderBinding(LinearLayout root) {
        this.rootView = root;
        this.ivAvatar = root.findViewById(R.id.ivAvatar);
        this.tvName = root.findViewById(R.id.tvName);
        this.ivRemove = root.findViewById(R.id.ivRemove);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewholderAepPesertaSelectedHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_aep_peserta_selected_header, parent, attachToParent);
        return new ViewholderAepPesertaSelectedHeaderBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    public static ViewholderAepPesertaSelectedHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewholderAepPesertaSelectedHeaderBinding bind(View root) {
        return new ViewholderAepPesertaSelectedHeaderBinding((LinearLayout) root);
    }
}
