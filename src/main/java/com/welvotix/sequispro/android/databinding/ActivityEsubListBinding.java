package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_list, named by their ids: the draft tab with its clear and magnifier icons, search text
 * and search box; the submitted tab with its clear, magnifier, search text and search box; the toolbar and the
 * pager. searchText and filterText are the draft and submitted search texts, as EsubListClickListener clears them.
 */
public final class ActivityEsubListBinding implements ViewBinding {
    private final View rootView;
    public final Button esubListTabDraft;
    public final ImageView esubListDraftClear;
    public final ImageView esubListDraftMagnify;
    public final EditText esubListDraftSearchText;
    public final LinearLayout esubListDraftSearch;
    public final Button esubListTabSubmitted;
    public final ImageView esubListSubmittedClear;
    public final ImageView esubListSubmittedMagnify;
    public final EditText esubListSubmittedSearchText;
    public final LinearLayout esubListSubmittedSearch;
    public final Toolbar esubListToolbar;
    public final ViewPager esubListPager;
    public final EditText searchText;
    public final EditText filterText;

    private ActivityEsubListBinding(View rootView) {
        this.rootView = rootView;
        esubListTabDraft = find(rootView, R.id.esubListTabDraft);
        esubListDraftClear = find(rootView, R.id.esubListDraftClear);
        esubListDraftMagnify = find(rootView, R.id.esubListDraftMagnify);
        esubListDraftSearchText = find(rootView, R.id.esubListDraftSearchText);
        esubListDraftSearch = find(rootView, R.id.esubListDraftSearch);
        esubListTabSubmitted = find(rootView, R.id.esubListTabSubmitted);
        esubListSubmittedClear = find(rootView, R.id.esubListSubmittedClear);
        esubListSubmittedMagnify = find(rootView, R.id.esubListSubmittedMagnify);
        esubListSubmittedSearchText = find(rootView, R.id.esubListSubmittedSearchText);
        esubListSubmittedSearch = find(rootView, R.id.esubListSubmittedSearch);
        esubListToolbar = find(rootView, R.id.esubListToolbar);
        esubListPager = find(rootView, R.id.esubListPager);
        searchText = esubListDraftSearchText;
        filterText = esubListSubmittedSearchText;
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubListBinding(layoutInflater.inflate(R.layout.activity_esub_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
