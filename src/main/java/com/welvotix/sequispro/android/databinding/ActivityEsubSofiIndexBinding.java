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
 * The views of activity_esub_sofi_index under the names EsubSOFIIndexActivity reads.
 */
public final class ActivityEsubSofiIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final LinearLayout premiumLayout;
    public final ImageView currencyImage;
    public final ImageView productTypeImage;
    public final TextView premiumTitleText;
    public final TextView premiumText;
    public final TextView premiumErrorLayout;
    public final LinearLayout errorLayout;
    public final TextView errorCountText;
    public final RecyclerView recyclerView;
    public final Button reviewButton;
    public final Button actionButton;

    private ActivityEsubSofiIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.sofiIndexToolbar);
        premiumLayout = find(rootView, R.id.sofiIndexPremium);
        currencyImage = find(rootView, R.id.sofiIndexCurrencyIcon);
        productTypeImage = find(rootView, R.id.sofiIndexProductIcon);
        premiumTitleText = find(rootView, R.id.sofiIndexPremiumTitle);
        premiumText = find(rootView, R.id.sofiIndexPremiumText);
        premiumErrorLayout = find(rootView, R.id.sofiIndexPremiumError);
        errorLayout = find(rootView, R.id.sofiIndexErrorInfo);
        errorCountText = find(rootView, R.id.sofiIndexErrorCount);
        recyclerView = find(rootView, R.id.sofiIndexRecycler);
        reviewButton = find(rootView, R.id.sofiIndexReview);
        actionButton = find(rootView, R.id.sofiIndexSubmit);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiIndexBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
