package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_withdrawal_create that SIWithdrawalCreateActivity uses: the fields, save and back.
 */
public final class ActivitySiWithdrawalCreateBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;
    public final View buttonSubmit;
    public final View buttonBack;

    private ActivitySiWithdrawalCreateBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = RequiredViews.find(rootView, R.id.recyclerView);
        buttonSubmit = RequiredViews.find(rootView, R.id.buttonSubmit);
        buttonBack = RequiredViews.find(rootView, R.id.buttonBack);
    }

    public static ActivitySiWithdrawalCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiWithdrawalCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_withdrawal_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiWithdrawalCreateBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
