package com.welvotix.sequispro.android.pdfpreview;

/**
 * The preview screen as its presenter sees it: the layout shown when the file could not be loaded.
 */
public interface PdfPreviewView {
    void setLoadingVisible(boolean isVisible);
}
