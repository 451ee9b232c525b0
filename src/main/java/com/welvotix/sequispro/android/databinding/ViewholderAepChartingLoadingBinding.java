package com.welvotix.sequispro.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of viewholder_aep_charting_loading: the events chart's row while it loads.
 */
public final class ViewholderAepChartingLoadingBinding implements ViewBinding {
    private final View rootView;

    private ViewholderAepChartingLoadingBinding(View root) {
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewholderAepChartingLoadingBinding bind(View view) {
        return new ViewholderAepChartingLoadingBinding(view);
    }
}
