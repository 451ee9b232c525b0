package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_withdrawal that SIWithdrawalActivity uses: the action bar, the withdrawals, the empty text and the add button.
 */
public final class ActivitySiWithdrawalBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recycler;
    public final View tvEmpty;
    public final View tvAdd;

    private ActivitySiWithdrawalBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        recycler = RequiredViews.find(rootView, R.id.recycler);
        tvEmpty = RequiredViews.find(rootView, R.id.tvEmpty);
        tvAdd = RequiredViews.find(rootView, R.id.tvAdd);
    }

    public static ActivitySiWithdrawalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiWithdrawalBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
