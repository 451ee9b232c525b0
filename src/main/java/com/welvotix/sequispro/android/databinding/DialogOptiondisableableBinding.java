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
 * Views of dialog_optiondisableable, looked up once when inflated.
 */
public final class DialogOptiondisableableBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView buttonClose;
    public final TextView content;
    public final RecyclerView list;

    private DialogOptiondisableableBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.buttonClose = rootView.findViewById(R.id.buttonClose);
        this.content = rootView.findViewById(R.id.content);
        this.list = rootView.findViewById(R.id.list);
    }

    public static DialogOptiondisableableBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogOptiondisableableBinding(layoutInflater.inflate(R.layout.dialog_optiondisableable, parent, attachToParent));
    }

    public static DialogOptiondisableableBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogOptiondisableableBinding bind(View view) {
        return new DialogOptiondisableableBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
