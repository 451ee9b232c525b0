package com.welvotix.sequispro.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of viewholder_aep_charting_error: the events chart's failed row, with its two retry buttons.
 */
public final class ViewholderAepChartingErrorBinding implements ViewBinding {
    private final View rootView;
    public final View chartButton;
    public final View errorButton;

    private ViewholderAepChartingErrorBinding(View root) {
        this.rootView = root;
        this.chartButton = root.findViewById(R.id.chartButton);
        this.errorButton = root.findViewById(R.id.errorButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewholderAepChartingErrorBinding bind(View view) {
        return new ViewholderAepChartingErrorBinding(view);
    }
}
