package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;

/**
 * View binding of layout/fragment_calculator_index.xml.
 */
public final class FragmentCalculatorIndexBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView cdCalculatorEkonomi;
    public final TextView cdCalculatorPensiun;
    public final TextView cdCalculatorBayarLuas;

    private FragmentCalculatorIndexBinding(LinearLayout rootView, Toolbar toolbar, TextView cdCalculatorEkonomi, TextView cdCalculatorPensiun, TextView cdCalculatorBayarLuas) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cdCalculatorEkonomi = cdCalculatorEkonomi;
        this.cdCalculatorPensiun = cdCalculatorPensiun;
        this.cdCalculatorBayarLuas = cdCalculatorBayarLuas;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCalculatorIndexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_calculator_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCalculatorIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCalculatorIndexBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        TextView cdCalculatorEkonomi = ViewBindings.findChildViewById(rootView, R.id.cdCalculatorEkonomi);
        if (cdCalculatorEkonomi == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cdCalculatorEkonomi));
        }
        TextView cdCalculatorPensiun = ViewBindings.findChildViewById(rootView, R.id.cdCalculatorPensiun);
        if (cdCalculatorPensiun == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cdCalculatorPensiun));
        }
        TextView cdCalculatorBayarLuas = ViewBindings.findChildViewById(rootView, R.id.cdCalculatorBayarLuas);
        if (cdCalculatorBayarLuas == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cdCalculatorBayarLuas));
        }
        return new FragmentCalculatorIndexBinding(rootView, toolbar, cdCalculatorEkonomi, cdCalculatorPensiun, cdCalculatorBayarLuas);
    }
}
