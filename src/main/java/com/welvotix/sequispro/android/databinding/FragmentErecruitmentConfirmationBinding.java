package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of fragment_erecruitment_confirmation that ConfirmationFragment uses.
 */
public final class FragmentErecruitmentConfirmationBinding implements ViewBinding {
    private final View rootView;
    public final TextView buttonConfirm;
    public final TextView textCancel;
    public final TextView textConfirm;
    public final TextView textFinish;

    private FragmentErecruitmentConfirmationBinding(View rootView) {
        this.rootView = rootView;
        buttonConfirm = RequiredViews.find(rootView, R.id.button_confirm);
        textCancel = RequiredViews.find(rootView, R.id.text_cancel);
        textConfirm = RequiredViews.find(rootView, R.id.text_confirm);
        textFinish = RequiredViews.find(rootView, R.id.text_finish);
    }

    public static FragmentErecruitmentConfirmationBinding bind(View view) {
        return new FragmentErecruitmentConfirmationBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
