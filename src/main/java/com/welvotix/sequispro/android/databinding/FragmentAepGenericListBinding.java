package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_aep_generic_list: the generic list sheet's title, close action and list.
 */
public final class FragmentAepGenericListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvList;
    public final TextView tvClose;
    public final TextView tvTitle;

    public FragmentAepGenericListBinding(ConstraintLayout rootView, RecyclerView rvList, TextView tvClose, TextView tvTitle) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentAepGenericListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aep_generic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.rv_list;
        RecyclerView rvList = ViewBindings.findChildViewById(root, id);
        if (rvList != null) {
            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(root, id);
            if (tvClose != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(root, id);
                if (tvTitle != null) {
                    return new FragmentAepGenericListBinding((ConstraintLayout) root, rvList, tvClose, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
