package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import com.github.barteksc.pdfviewer.PDFView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_si_pdf_preview that SIPdfPreviewActivity uses: the action bar, the PDF view and the pick-lead
 * button.
 */
public final class ActivitySiPdfPreviewBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final PDFView pdfView;
    public final View button;

    private ActivitySiPdfPreviewBinding(View rootView) {
        this.rootView = rootView;
        toolbar = RequiredViews.find(rootView, R.id.toolbar);
        pdfView = RequiredViews.find(rootView, R.id.pdfView);
        button = RequiredViews.find(rootView, R.id.button);
    }

    public static ActivitySiPdfPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySiPdfPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_si_pdf_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySiPdfPreviewBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
