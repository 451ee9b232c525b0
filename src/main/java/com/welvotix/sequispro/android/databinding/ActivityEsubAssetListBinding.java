package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_asset_list under the names EsubSOFIInsuredAssetListActivity reads.
 */
public final class ActivityEsubAssetListBinding implements ViewBinding {
    private final View rootView;
    public final View textView;
    public final RecyclerView recyclerView;
    public final View secondaryButton;
    public final View primaryButton;
    public final View constraintLayout;

    private ActivityEsubAssetListBinding(View rootView) {
        this.rootView = rootView;
        textView = find(rootView, R.id.assetListClose);
        recyclerView = find(rootView, R.id.assetListRecycler);
        secondaryButton = find(rootView, R.id.assetListSave);
        primaryButton = find(rootView, R.id.assetListReload);
        constraintLayout = find(rootView, R.id.assetListReloadLayout);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubAssetListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubAssetListBinding(layoutInflater.inflate(R.layout.activity_esub_asset_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
