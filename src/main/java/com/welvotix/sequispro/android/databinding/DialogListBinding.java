package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_list, looked up once when inflated.
 */
public final class DialogListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView close;
    public final TextView title;
    public final RecyclerView recycler;

    private DialogListBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.close = rootView.findViewById(R.id.close);
        this.title = rootView.findViewById(R.id.title);
        this.recycler = rootView.findViewById(R.id.recycler);
    }

    public static DialogListBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogListBinding(layoutInflater.inflate(R.layout.dialog_list, parent, attachToParent));
    }

    public static DialogListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogListBinding bind(View view) {
        return new DialogListBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
