package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_asset_review under the names EsubAssetReviewActivity reads.
 */
public final class ActivityEsubAssetReviewBinding implements ViewBinding {
    private final View rootView;
    public final View tvSaveAndClose;
    public final View rlMainErrorAction;
    public final EditText etAssetDescription;
    public final PDFView pdfView;
    public final ImageView ivAsset;

    private ActivityEsubAssetReviewBinding(View rootView) {
        this.rootView = rootView;
        tvSaveAndClose = find(rootView, R.id.assetReviewSave);
        rlMainErrorAction = find(rootView, R.id.assetReviewClose);
        etAssetDescription = find(rootView, R.id.assetReviewNote);
        pdfView = find(rootView, R.id.assetReviewPdf);
        ivAsset = find(rootView, R.id.assetReviewImage);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubAssetReviewBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubAssetReviewBinding(layoutInflater.inflate(R.layout.activity_esub_asset_review, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
