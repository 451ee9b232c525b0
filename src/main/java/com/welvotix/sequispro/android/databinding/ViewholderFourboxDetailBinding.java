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
 * Views of viewholder_fourbox_detail, looked up once when inflated.
 */
public final class ViewholderFourboxDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final LinearLayout totalAgentContainer;
    public final TextView totalAgentValue;
    public final TextView totalPolicyValue;
    public final LinearLayout fyapAContainer;
    public final TextView fyapAValue;
    public final TextView fyapBValue;
    public final ImageView clickableArrow;

    private ViewholderFourboxDetailBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.titleText = rootView.findViewById(R.id.titleText);
        this.totalAgentContainer = rootView.findViewById(R.id.totalAgentContainer);
        this.totalAgentValue = rootView.findViewById(R.id.totalAgentValue);
        this.totalPolicyValue = rootView.findViewById(R.id.totalPolicyValue);
        this.fyapAContainer = rootView.findViewById(R.id.fyapAContainer);
        this.fyapAValue = rootView.findViewById(R.id.fyapAValue);
        this.fyapBValue = rootView.findViewById(R.id.fyapBValue);
        this.clickableArrow = rootView.findViewById(R.id.clickableArrow);
    }

    public static ViewholderFourboxDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new ViewholderFourboxDetailBinding(layoutInflater.inflate(R.layout.viewholder_fourbox_detail, parent, attachToParent));
    }

    public static ViewholderFourboxDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewholderFourboxDetailBinding bind(View view) {
        return new ViewholderFourboxDetailBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
