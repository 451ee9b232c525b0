package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of fragment_erecruitment_max_limit that LimitMaxFragment uses.
 */
public final class FragmentErecruitmentMaxLimitBinding implements ViewBinding {
    private final View rootView;
    public final TextView negativeButton;
    public final TextView positiveButton;

    private FragmentErecruitmentMaxLimitBinding(View rootView) {
        this.rootView = rootView;
        negativeButton = RequiredViews.find(rootView, R.id.negative_button);
        positiveButton = RequiredViews.find(rootView, R.id.positive_button);
    }

    public static FragmentErecruitmentMaxLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentErecruitmentMaxLimitBinding(inflater.inflate(R.layout.fragment_erecruitment_max_limit, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
