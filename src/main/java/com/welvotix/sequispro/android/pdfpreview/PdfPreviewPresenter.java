/*
 * Shows a PDF preview from an action, a file path and a download flag.
 */
package com.welvotix.sequispro.android.pdfpreview;

public interface PdfPreviewPresenter {

	void showPdfPreview(String action, String path, boolean isDownload);
}
