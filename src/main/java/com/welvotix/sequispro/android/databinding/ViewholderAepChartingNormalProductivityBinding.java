/*
 * Binds a ConstraintLayout-rooted layout combining a TabLayout, a ViewPager2, two ImageViews and a
 * title TextView. inflate builds the layout unattached and resolves six children in a fixed order.
 * It keeps five of them in fields and throws, naming the first one absent. getRoot returns the
 * root ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewholderAepChartingNormalProductivityBinding implements ViewBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * The order is root, tabs, left icon, right icon, title, pager. The parameter textView is
     * stored as titleText.
     */
    public ViewholderAepChartingNormalProductivityBinding(ConstraintLayout rootConstraintLayout, TabLayout tabLayout, ImageView leftIcon, ImageView rightIcon, TextView textView, ViewPager2 viewPager) {
        this.rootLayout = rootConstraintLayout;
        this.tabLayout = tabLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = textView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderAepChartingNormalProductivityBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558742, parent, false);
        // i is updated before every lookup so the error names the exact child. For example, if the
        // tabs and the checked TextView exist but the left icon does not, the message carries the
        // left icon's ID.
        int i = 2131362131;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362131);
        if (tabLayout != null) {
            i = 2131362232;
            // This TextView must be present, but no field keeps it.
            if (((TextView) ViewBindings.findChildViewById(view, 2131362232)) != null) {
                i = 2131362780;
                ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362780);
                if (leftIcon != null) {
                    i = 2131363181;
                    ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, 2131363181);
                    if (rightIcon != null) {
                        i = 2131363434;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363434);
                        if (titleText != null) {
                            i = 2131363546;
                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131363546);
                            if (viewPager != null) {
                                // All six checks passed. The root itself is cast, so a root of
                                // another type fails here with a ClassCastException.
                                return new ViewholderAepChartingNormalProductivityBinding((ConstraintLayout) view, tabLayout, leftIcon, rightIcon, titleText, viewPager);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
