package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of fragment_si_list, looked up once when inflated.
 */
public final class FragmentSiListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final Button button;

    private FragmentSiListBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.button = rootView.findViewById(R.id.button);
    }

    public static FragmentSiListBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSiListBinding(layoutInflater.inflate(R.layout.fragment_si_list, parent, attachToParent));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
