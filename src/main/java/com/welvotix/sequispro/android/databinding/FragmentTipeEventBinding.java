package com.welvotix.sequispro.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_tipe_event: the event type sheet's close action and its list.
 */
public final class FragmentTipeEventBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View buttonClose;
    public final RecyclerView tipeEventsRecycler;

    private FragmentTipeEventBinding(LinearLayout root) {
        this.rootView = root;
        this.buttonClose = root.findViewById(R.id.buttonClose);
        this.tipeEventsRecycler = root.findViewById(R.id.tipeEventsRecycler);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTipeEventBinding bind(View root) {
        return new FragmentTipeEventBinding((LinearLayout) root);
    }
}
