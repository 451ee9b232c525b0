package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_passform, looked up once when inflated, under the names SIPassFormActivity uses.
 */
public final class ActivitySiPassformBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView pageText;
    public final View closeText;
    public final ViewPager2 viewPager;
    public final View backButton;
    public final View nextButton;

    private ActivitySiPassformBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.pageText = rootView.findViewById(R.id.pageText);
        this.closeText = rootView.findViewById(R.id.closeText);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    public static ActivitySiPassformBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiPassformBinding(layoutInflater.inflate(R.layout.activity_si_passform, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
