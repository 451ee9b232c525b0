/*
 * Opens the preview for one PDF when clicked, passing the activity's presenter a label, a flag and
 * the document from the parcel data, all fixed at construction.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData;
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenter;

public final class PdfPreviewSendClickListener implements View.OnClickListener {
    public final PdfPreviewActivity activity;
    public final String label;
    public final boolean flag;
    public final PdfPreviewParcelData parcel;

    /**
     * parcel must be non-null, since onClick() reads parcel.document without a check; the
     * presenter is fetched from the activity on each click rather than stored here.
     */
    public PdfPreviewSendClickListener(PdfPreviewActivity activity, String label, boolean flag, PdfPreviewParcelData parcel) {
        this.activity = activity;
        this.label = label;
        this.flag = flag;
        this.parcel = parcel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = PdfPreviewActivity.DEFAULT_FLAG;
        ((PdfPreviewPresenter) ((R8.f_2) this.activity.presenter).getValue()).showPdfPreview(this.label, this.parcel.document, this.flag);
    }
}
