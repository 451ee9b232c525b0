/*
 * Binds a ConstraintLayout-rooted layout holding an MPAndroidChart LineChart, an icon ImageView
 * and two TextViews. inflate builds the layout unattached and resolves the children in the order
 * chart, icon, first text, second text. It returns a binding only when all four exist; otherwise
 * it throws, naming the first one missing.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

public final class ViewholderAepChartMonitoringDetailBinding implements ViewBinding {
    public final LineChart chart;
    public final ImageView icon;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * textView becomes titleText and textView2 becomes subtitleText, so swapping these two
     * arguments swaps the labels.
     */
    public ViewholderAepChartMonitoringDetailBinding(ConstraintLayout rootConstraintLayout, LineChart chart, ImageView imageView, TextView textView, TextView textView2) {
        this.rootLayout = rootConstraintLayout;
        this.chart = chart;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderAepChartMonitoringDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558736, parent, false);
        // i follows each lookup. For example, with chart and icon found but the first TextView
        // absent, i holds that TextView's ID when the exception is thrown.
        int i = 2131362133;
        LineChart chart = (LineChart) ViewBindings.findChildViewById(view, 2131362133);
        if (chart != null) {
            i = 2131362621;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362621);
            if (icon != null) {
                i = 2131363471;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363471);
                if (titleText != null) {
                    i = 2131363472;
                    // Despite its local name, this second TextView is passed on as subtitleText.
                    TextView titleText2 = (TextView) ViewBindings.findChildViewById(view, 2131363472);
                    if (titleText2 != null) {
                        return new ViewholderAepChartMonitoringDetailBinding((ConstraintLayout) view, chart, icon, titleText, titleText2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
