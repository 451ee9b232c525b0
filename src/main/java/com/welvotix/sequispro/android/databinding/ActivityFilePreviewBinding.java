package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.welvotix.sequispro.android.R;

/**
 * The views of activity_file_preview that FilePreviewActivity uses: the back button, and the image or PDF view
 * that shows the file.
 */
public final class ActivityFilePreviewBinding implements ViewBinding {
    public final View rootView;
    public final View backButton;
    public final ImageView imageView;
    public final PDFView pdfView;

    private ActivityFilePreviewBinding(View rootView) {
        this.rootView = rootView;
        backButton = RequiredViews.find(rootView, R.id.backButton);
        imageView = RequiredViews.find(rootView, R.id.imageView);
        pdfView = RequiredViews.find(rootView, R.id.pdfView);
    }

    public static ActivityFilePreviewBinding inflate(LayoutInflater inflater) {
        return new ActivityFilePreviewBinding(inflater.inflate(R.layout.activity_file_preview, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
