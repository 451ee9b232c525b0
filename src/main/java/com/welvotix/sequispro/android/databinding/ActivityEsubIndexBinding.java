package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_index under the names EsubIndexActivity reads: the review button (b), the currency
 * icon (c), the error count (d) in its bar (e), the premium (f) in its box (g), the premium error (h), the premium
 * title (i), the product icon (j), the sections (k), the reload button (l) and the toolbar (m).
 */
public final class ActivityEsubIndexBinding implements ViewBinding {
    private final View rootView;
    public final Button b;
    public final ImageView c;
    public final TextView d;
    public final LinearLayout e;
    public final TextView f;
    public final LinearLayout g;
    public final TextView h;
    public final TextView i;
    public final ImageView j;
    public final RecyclerView k;
    public final Button l;
    public final Toolbar m;

    private ActivityEsubIndexBinding(View rootView) {
        this.rootView = rootView;
        b = find(rootView, R.id.esubIndexVerify);
        c = find(rootView, R.id.esubIndexCurrencyIcon);
        d = find(rootView, R.id.esubIndexErrorCount);
        e = find(rootView, R.id.esubIndexErrorInfo);
        f = find(rootView, R.id.esubIndexPremiumText);
        g = find(rootView, R.id.esubIndexPremium);
        h = find(rootView, R.id.esubIndexPremiumError);
        i = find(rootView, R.id.esubIndexPremiumTitle);
        j = find(rootView, R.id.esubIndexProductIcon);
        k = find(rootView, R.id.esubIndexRecycler);
        l = find(rootView, R.id.esubIndexReload);
        m = find(rootView, R.id.esubIndexToolbar);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubIndexBinding(layoutInflater.inflate(R.layout.activity_esub_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
