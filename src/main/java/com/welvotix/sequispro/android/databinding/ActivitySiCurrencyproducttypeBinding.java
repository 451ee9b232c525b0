package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_currencyproducttype, looked up once when inflated, under the names
 * SICurrencyProductTypeActivity uses: each option's layout and its selected mark, each group's error text.
 */
public final class ActivitySiCurrencyproducttypeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final LinearLayout idrLayout;
    public final LinearLayout usdLayout;
    public final LinearLayout traditionalLayout;
    public final LinearLayout unitLinkLayout;
    public final ImageView idrSelectedIcon;
    public final ImageView usdSelectedIcon;
    public final ImageView traditionalSelectedIcon;
    public final ImageView unitLinkSelectedIcon;
    public final TextView currencyError;
    public final TextView productTypeError;
    public final Button nextButton;

    private ActivitySiCurrencyproducttypeBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.idrLayout = rootView.findViewById(R.id.idrLayout);
        this.usdLayout = rootView.findViewById(R.id.usdLayout);
        this.traditionalLayout = rootView.findViewById(R.id.traditionalLayout);
        this.unitLinkLayout = rootView.findViewById(R.id.unitLinkLayout);
        this.idrSelectedIcon = rootView.findViewById(R.id.idrSelectedIcon);
        this.usdSelectedIcon = rootView.findViewById(R.id.usdSelectedIcon);
        this.traditionalSelectedIcon = rootView.findViewById(R.id.traditionalSelectedIcon);
        this.unitLinkSelectedIcon = rootView.findViewById(R.id.unitLinkSelectedIcon);
        this.currencyError = rootView.findViewById(R.id.currencyError);
        this.productTypeError = rootView.findViewById(R.id.productTypeError);
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    public static ActivitySiCurrencyproducttypeBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiCurrencyproducttypeBinding(layoutInflater.inflate(R.layout.activity_si_currencyproducttype, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
