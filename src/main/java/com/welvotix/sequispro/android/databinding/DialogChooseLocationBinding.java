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
 * Views of dialog_choose_location, looked up once when inflated.
 */
public final class DialogChooseLocationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnClose;
    public final TextView tvTitle;
    public final EditText etSearch;
    public final ImageView ivClear;
    public final RecyclerView rvLocation;

    private DialogChooseLocationBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.etSearch = rootView.findViewById(R.id.etSearch);
        this.ivClear = rootView.findViewById(R.id.ivClear);
        this.rvLocation = rootView.findViewById(R.id.rvLocation);
    }

    public static DialogChooseLocationBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogChooseLocationBinding(layoutInflater.inflate(R.layout.dialog_choose_location, parent, attachToParent));
    }

    public static DialogChooseLocationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogChooseLocationBinding bind(View view) {
        return new DialogChooseLocationBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
