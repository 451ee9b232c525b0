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
 * The views of activity_esub_list under the names EsubListActivity reads: the draft tab (b) with its clear (c) and
 * magnifier (d) icons, search text (e) and search box (f); the submitted tab (g) with its clear (h), magnifier (i),
 * search text (j) and search box (k); the toolbar (l) and the pager (m). searchText and filterText are the draft and
 * submitted search texts, as EsubListClickListener clears them.
 */
public final class ActivityEsubListBinding implements ViewBinding {
    private final View rootView;
    public final Button b;
    public final ImageView c;
    public final ImageView d;
    public final EditText e;
    public final LinearLayout f;
    public final Button g;
    public final ImageView h;
    public final ImageView i;
    public final EditText j;
    public final LinearLayout k;
    public final Toolbar l;
    public final ViewPager m;
    public final EditText searchText;
    public final EditText filterText;

    private ActivityEsubListBinding(View rootView) {
        this.rootView = rootView;
        b = find(rootView, R.id.esubListTabDraft);
        c = find(rootView, R.id.esubListDraftClear);
        d = find(rootView, R.id.esubListDraftMagnify);
        e = find(rootView, R.id.esubListDraftSearchText);
        f = find(rootView, R.id.esubListDraftSearch);
        g = find(rootView, R.id.esubListTabSubmitted);
        h = find(rootView, R.id.esubListSubmittedClear);
        i = find(rootView, R.id.esubListSubmittedMagnify);
        j = find(rootView, R.id.esubListSubmittedSearchText);
        k = find(rootView, R.id.esubListSubmittedSearch);
        l = find(rootView, R.id.esubListToolbar);
        m = find(rootView, R.id.esubListPager);
        searchText = e;
        filterText = j;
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
