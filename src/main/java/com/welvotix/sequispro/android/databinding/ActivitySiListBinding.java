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
    public final ImageView b;
    /** Starts a new SI. */
    public final ExtendedFloatingActionButton c;
    /** The search icon, shown while the search text is empty. */
    public final ImageView d;
    public final EditText e;
    public final Toolbar f;
    /** The traditional tab (page 0) and the unit-link tab (page 1). */
    public final TextView g;
    public final TextView h;
    public final ViewPager i;

    private ActivitySiListBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        this.b = rootView.findViewById(R.id.clearSearch);
        this.c = rootView.findViewById(R.id.newSIButton);
        this.d = rootView.findViewById(R.id.searchIcon);
        this.e = rootView.findViewById(R.id.searchField);
        this.f = rootView.findViewById(R.id.toolbar);
        this.g = rootView.findViewById(R.id.tabTraditional);
        this.h = rootView.findViewById(R.id.tabUnitLink);
        this.i = rootView.findViewById(R.id.siPager);
    }

    public static ActivitySiListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySiListBinding(layoutInflater.inflate(R.layout.activity_si_list, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
