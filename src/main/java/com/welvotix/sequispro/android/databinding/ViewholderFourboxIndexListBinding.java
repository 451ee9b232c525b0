package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of viewholder_fourbox_index_list, looked up once when inflated.
 */
public final class ViewholderFourboxIndexListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBoxLogo;
    public final TextView tvBoxName;
    public final TextView tvPolisCount;
    public final TextView tvTotalAgent;
    public final TextView tvTotalPolis;
    public final LinearLayout layoutFyap;
    public final TextView tvFyapA;
    public final TextView tvFyapB;
    public final Button btnViewAgent;
    public final Button btnViewDetail;

    private ViewholderFourboxIndexListBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.ivBoxLogo = rootView.findViewById(R.id.ivBoxLogo);
        this.tvBoxName = rootView.findViewById(R.id.tvBoxName);
        this.tvPolisCount = rootView.findViewById(R.id.tvPolisCount);
        this.tvTotalAgent = rootView.findViewById(R.id.tvTotalAgent);
        this.tvTotalPolis = rootView.findViewById(R.id.tvTotalPolis);
        this.layoutFyap = rootView.findViewById(R.id.layoutFyap);
        this.tvFyapA = rootView.findViewById(R.id.tvFyapA);
        this.tvFyapB = rootView.findViewById(R.id.tvFyapB);
        this.btnViewAgent = rootView.findViewById(R.id.btnViewAgent);
        this.btnViewDetail = rootView.findViewById(R.id.btnViewDetail);
    }

    public static ViewholderFourboxIndexListBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new ViewholderFourboxIndexListBinding(layoutInflater.inflate(R.layout.viewholder_fourbox_index_list, parent, attachToParent));
    }

    public static ViewholderFourboxIndexListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewholderFourboxIndexListBinding bind(View view) {
        return new ViewholderFourboxIndexListBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
