package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welvotix.sequispro.android.R;

/**
 * Views of activity_si_list, looked up once when inflated, under the names SIListActivity uses.
 */
public final class ActivitySiListBinding implements ViewBinding {
    public final FrameLayout rootView;
    /** Clears the search text. */
    public final ImageView clearSearch;
    /** Starts a new SI. */
    public final ExtendedFloatingActionButton newSIButton;
    /** The search icon, shown while the search text is empty. */
    public final ImageView searchIcon;
    public final EditText searchField;
    public final Toolbar toolbar;
    /** The traditional tab (page 0) and the unit-link tab (page 1). */
    public final TextView tabTraditional;
    public final TextView tabUnitLink;
    public final ViewPager siPager;

    private ActivitySiListBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        this.clearSearch = rootView.findViewById(R.id.clearSearch);
        this.newSIButton = rootView.findViewById(R.id.newSIButton);
        this.searchIcon = rootView.findViewById(R.id.searchIcon);
        this.searchField = rootView.findViewById(R.id.searchField);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tabTraditional = rootView.findViewById(R.id.tabTraditional);
        this.tabUnitLink = rootView.findViewById(R.id.tabUnitLink);
        this.siPager = rootView.findViewById(R.id.siPager);
    }

    public static ActivitySiListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiListBinding(layoutInflater.inflate(R.layout.activity_si_list, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
