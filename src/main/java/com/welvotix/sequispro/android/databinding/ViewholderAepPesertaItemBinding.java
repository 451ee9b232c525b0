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
 * View binding of viewholder_aep_peserta_item: one agent in the participant picker: avatar, name, rank and the chosen mark
 */
public final class ViewholderAepPesertaItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvTitle;
    public final ImageView ivSelected;

    private ViewholderAepPesertaItemBinding(LinearLayout root) {
        this.rootView = root;
        this.ivAvatar = root.findViewById(R.id.ivAvatar);
        this.tvName = root.findViewById(R.id.tvName);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.ivSelected = root.findViewById(R.id.ivSelected);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewholderAepPesertaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_aep_peserta_item, parent, attachToParent);
        return new ViewholderAepPesertaItemBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    public static ViewholderAepPesertaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewholderAepPesertaItemBinding bind(View root) {
        return new ViewholderAepPesertaItemBinding((LinearLayout) root);
    }
}
