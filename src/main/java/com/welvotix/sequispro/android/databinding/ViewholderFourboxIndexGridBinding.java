package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of viewholder_fourbox_index_grid, looked up once when inflated.
 */
public final class ViewholderFourboxIndexGridBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialCardView cardBox;
    public final TextView tvBoxName;
    public final TextView tvPolisCount;
    public final TextView tvTotalAgent;

    private ViewholderFourboxIndexGridBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        this.cardBox = rootView.findViewById(R.id.cardBox);
        this.tvBoxName = rootView.findViewById(R.id.tvBoxName);
        this.tvPolisCount = rootView.findViewById(R.id.tvPolisCount);
        this.tvTotalAgent = rootView.findViewById(R.id.tvTotalAgent);
    }

    public static ViewholderFourboxIndexGridBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new ViewholderFourboxIndexGridBinding(layoutInflater.inflate(R.layout.viewholder_fourbox_index_grid, parent, attachToParent));
    }

    public static ViewholderFourboxIndexGridBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewholderFourboxIndexGridBinding bind(View view) {
        return new ViewholderFourboxIndexGridBinding(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
