package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Holds the views of activity_phonebook_list: the back button, the search bar, the contacts
 * permission prompt, the two empty-state texts and the contact list.
 */
public final class ActivityPhonebookListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View allowAccessButton;
    public final View backButton;
    public final View clearIcon;
    public final TextView emptyText;
    public final View searchIcon;
    public final View permissionLayout;
    public final RecyclerView phonebookList;
    public final EditText searchText;
    public final TextView notFoundText;
    public final View searchLayout;

    private ActivityPhonebookListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.allowAccessButton = rootView.findViewById(R.id.phonebook_allow_access);
        this.backButton = rootView.findViewById(R.id.phonebook_back);
        this.clearIcon = rootView.findViewById(R.id.phonebook_clear);
        this.emptyText = rootView.findViewById(R.id.phonebook_empty_text);
        this.searchIcon = rootView.findViewById(R.id.phonebook_search_icon);
        this.permissionLayout = rootView.findViewById(R.id.phonebook_permission_layout);
        this.phonebookList = rootView.findViewById(R.id.phonebook_list);
        this.searchText = rootView.findViewById(R.id.phonebook_search_text);
        this.notFoundText = rootView.findViewById(R.id.phonebook_not_found_text);
        this.searchLayout = rootView.findViewById(R.id.phonebook_search_layout);
    }

    public static ActivityPhonebookListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityPhonebookListBinding(
                (LinearLayout) layoutInflater.inflate(R.layout.activity_phonebook_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
