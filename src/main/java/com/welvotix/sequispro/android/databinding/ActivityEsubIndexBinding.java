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
 * The views of activity_esub_index, named by their ids: the review button (esubIndexVerify), the currency icon, the
 * error count in its bar (esubIndexErrorInfo), the premium text in its box, the premium error, the premium title,
 * the product icon, the sections (esubIndexRecycler), the reload button and the toolbar.
 */
public final class ActivityEsubIndexBinding implements ViewBinding {
    private final View rootView;
    public final Button esubIndexVerify;
    public final ImageView esubIndexCurrencyIcon;
    public final TextView esubIndexErrorCount;
    public final LinearLayout esubIndexErrorInfo;
    public final TextView esubIndexPremiumText;
    public final LinearLayout esubIndexPremium;
    public final TextView esubIndexPremiumError;
    public final TextView esubIndexPremiumTitle;
    public final ImageView esubIndexProductIcon;
    public final RecyclerView esubIndexRecycler;
    public final Button esubIndexReload;
    public final Toolbar esubIndexToolbar;

    private ActivityEsubIndexBinding(View rootView) {
        this.rootView = rootView;
        esubIndexVerify = find(rootView, R.id.esubIndexVerify);
        esubIndexCurrencyIcon = find(rootView, R.id.esubIndexCurrencyIcon);
        esubIndexErrorCount = find(rootView, R.id.esubIndexErrorCount);
        esubIndexErrorInfo = find(rootView, R.id.esubIndexErrorInfo);
        esubIndexPremiumText = find(rootView, R.id.esubIndexPremiumText);
        esubIndexPremium = find(rootView, R.id.esubIndexPremium);
        esubIndexPremiumError = find(rootView, R.id.esubIndexPremiumError);
        esubIndexPremiumTitle = find(rootView, R.id.esubIndexPremiumTitle);
        esubIndexProductIcon = find(rootView, R.id.esubIndexProductIcon);
        esubIndexRecycler = find(rootView, R.id.esubIndexRecycler);
        esubIndexReload = find(rootView, R.id.esubIndexReload);
        esubIndexToolbar = find(rootView, R.id.esubIndexToolbar);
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
