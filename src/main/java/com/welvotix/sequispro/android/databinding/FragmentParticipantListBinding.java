package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_participant_list: the participant picker: back and save, search, the A-Z and ABP tabs, select-all, the chosen agents and the list
 */
public final class FragmentParticipantListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView saveButton;
    public final EditText searchEditText;
    public final View clearSearchButton;
    public final View resetSearchButton;
    public final View listTypeGroup;
    public final TextView azTabButton;
    public final TextView abpTabButton;
    public final View selectAllButton;
    public final TextView selectAllText;
    public final TextView selectedCountText;
    public final RecyclerView selectedRecyclerView;
    public final RecyclerView participantRecyclerView;
    public final View emptySearchLayout;
    public final View errorLayout;

    private FragmentParticipantListBinding(LinearLayout root) {
        this.rootView = root;
        this.backButton = root.findViewById(R.id.backButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.searchEditText = root.findViewById(R.id.searchEditText);
        this.clearSearchButton = root.findViewById(R.id.clearSearchButton);
        this.resetSearchButton = root.findViewById(R.id.resetSearchButton);
        this.listTypeGroup = root.findViewById(R.id.listTypeGroup);
        this.azTabButton = root.findViewById(R.id.azTabButton);
        this.abpTabButton = root.findViewById(R.id.abpTabButton);
        this.selectAllButton = root.findViewById(R.id.selectAllButton);
        this.selectAllText = root.findViewById(R.id.selectAllText);
        this.selectedCountText = root.findViewById(R.id.selectedCountText);
        this.selectedRecyclerView = root.findViewById(R.id.selectedRecyclerView);
        this.participantRecyclerView = root.findViewById(R.id.participantRecyclerView);
        this.emptySearchLayout = root.findViewById(R.id.emptySearchLayout);
        this.errorLayout = root.findViewById(R.id.errorLayout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentParticipantListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_participant_list, parent, attachToParent);
        return new FragmentParticipantListBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    public static FragmentParticipantListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentParticipantListBinding bind(View root) {
        return new FragmentParticipantListBinding((LinearLayout) root);
    }
}
