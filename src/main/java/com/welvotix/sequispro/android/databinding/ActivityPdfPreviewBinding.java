package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.welvotix.sequispro.android.R;

/**
 * The views of activity_pdf_preview that PdfPreviewActivity and its presenter use: the action bar or the header
 * (title, close, send), the PDF view, and the layout shown when the file could not be loaded.
 */
public final class ActivityPdfPreviewBinding implements ViewBinding {
    public final View rootView;
    public final View appBarLayout;
    public final Toolbar toolbar;
    public final View headerLayout;
    public final TextView titleText;
    public final View closeText;
    public final View sendButton;
    public final PDFView pdfView;
    public final View loadingLayout;

    private ActivityPdfPreviewBinding(View rootView) {
        this.rootView = rootView;
        appBarLayout = RequiredViews.find(rootView, R.id.appBarLayout);
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        headerLayout = RequiredViews.find(rootView, R.id.headerLayout);
        titleText = RequiredViews.find(rootView, R.id.titleText);
        closeText = RequiredViews.find(rootView, R.id.closeText);
        sendButton = RequiredViews.find(rootView, R.id.sendButton);
        pdfView = RequiredViews.find(rootView, R.id.pdfView);
        loadingLayout = RequiredViews.find(rootView, R.id.loadingLayout);
    }

    public static ActivityPdfPreviewBinding inflate(LayoutInflater inflater) {
        return new ActivityPdfPreviewBinding(inflater.inflate(R.layout.activity_pdf_preview, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
