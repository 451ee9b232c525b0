package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_erecruitment that ERecruitmentActivity uses: the host of the e-recruitment navigation graph.
 */
public final class ActivityErecruitmentBinding implements ViewBinding {
    public final View rootView;
    public final FragmentContainerView fragmentContainer;

    private ActivityErecruitmentBinding(View rootView) {
        this.rootView = rootView;
        fragmentContainer = RequiredViews.find(rootView, R.id.fragment_container);
    }

    public static ActivityErecruitmentBinding inflate(LayoutInflater inflater) {
        return new ActivityErecruitmentBinding(inflater.inflate(R.layout.activity_erecruitment, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
