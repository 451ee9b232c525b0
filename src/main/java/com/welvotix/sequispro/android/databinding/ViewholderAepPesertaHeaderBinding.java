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
 * View binding of viewholder_aep_peserta_header: a leader's group heading in the participant picker, with its select-all mark
 */
public final class ViewholderAepPesertaHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final ImageView ivSelectAll;

    private ViewholderAepPesertaHeaderBinding(LinearLayout root) {
        this.rootView = root;
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.ivSelectAll = root.findViewById(R.id.ivSelectAll);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewholderAepPesertaHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_aep_peserta_header, parent, attachToParent);
        return new ViewholderAepPesertaHeaderBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    public static ViewholderAepPesertaHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewholderAepPesertaHeaderBinding bind(View root) {
        return new ViewholderAepPesertaHeaderBinding((LinearLayout) root);
    }
}
