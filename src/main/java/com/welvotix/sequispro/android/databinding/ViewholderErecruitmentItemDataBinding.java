package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of an available candidate's row (viewholder_erecruitment_item_data) that ViewHolderItemData binds.
 */
public final class ViewholderErecruitmentItemDataBinding implements ViewBinding {
    private final View rootView;
    public final TextView statusView;
    public final TextView experienceView;
    public final TextView dateView;
    public final TextView cityView;

    private ViewholderErecruitmentItemDataBinding(View rootView) {
        this.rootView = rootView;
        statusView = RequiredViews.find(rootView, R.id.status_view);
        experienceView = RequiredViews.find(rootView, R.id.experience_view);
        dateView = RequiredViews.find(rootView, R.id.date_view);
        cityView = RequiredViews.find(rootView, R.id.city_view);
    }

    public static ViewholderErecruitmentItemDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ViewholderErecruitmentItemDataBinding(inflater.inflate(R.layout.viewholder_erecruitment_item_data, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
