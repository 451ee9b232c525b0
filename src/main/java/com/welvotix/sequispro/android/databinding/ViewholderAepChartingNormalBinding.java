package com.welvotix.sequispro.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvotix.sequispro.android.R;

/**
 * View binding of viewholder_aep_charting_normal: the events chart's pages (all types, then one per type), their
 * title, arrows and dots, and the button to the branch's events.
 */
public final class ViewholderAepChartingNormalBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleText;
    public final ImageView prevArrow;
    public final ImageView nextArrow;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final View detailButton;

    private ViewholderAepChartingNormalBinding(View root) {
        this.rootView = root;
        this.titleText = root.findViewById(R.id.titleText);
        this.prevArrow = root.findViewById(R.id.prevArrow);
        this.nextArrow = root.findViewById(R.id.nextArrow);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.detailButton = root.findViewById(R.id.detailButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewholderAepChartingNormalBinding bind(View view) {
        return new ViewholderAepChartingNormalBinding(view);
    }
}
