package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_aep_list_attending: an event's attendance list: toolbar, search, the finished event's attendance bar and the agents
 */
public final class FragmentAepListAttendingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView actionButton;
    public final EditText searchEditText;
    public final View attendanceLayout;
    public final View attendanceLoading;
    public final ComposeView attendanceBar;
    public final RecyclerView recyclerView;
    public final View emptyLayout;
    public final View errorLayout;

    private FragmentAepListAttendingBinding(LinearLayout root) {
        this.rootView = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.searchEditText = root.findViewById(R.id.searchEditText);
        this.attendanceLayout = root.findViewById(R.id.attendanceLayout);
        this.attendanceLoading = root.findViewById(R.id.attendanceLoading);
        this.attendanceBar = root.findViewById(R.id.attendanceBar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        this.errorLayout = root.findViewById(R.id.errorLayout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAepListAttendingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aep_list_attending, parent, attachToParent);
        return new FragmentAepListAttendingBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    public static FragmentAepListAttendingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAepListAttendingBinding bind(View root) {
        return new FragmentAepListAttendingBinding((LinearLayout) root);
    }
}
