package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_choose_search, looked up once when inflated.
 */
public final class DialogChooseSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView tvTitle;
    public final EditText searchBar;
    public final ImageView ivClear;
    public final RecyclerView rvSearch;

    private DialogChooseSearchBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.searchBar = rootView.findViewById(R.id.searchBar);
        this.ivClear = rootView.findViewById(R.id.ivClear);
        this.rvSearch = rootView.findViewById(R.id.rvSearch);
    }

    public static DialogChooseSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogChooseSearchBinding(layoutInflater.inflate(R.layout.dialog_choose_search, parent, attachToParent));
    }

    public static DialogChooseSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogChooseSearchBinding bind(View view) {
        return new DialogChooseSearchBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
