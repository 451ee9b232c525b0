package com.welvotix.sequispro.android.pdfpreview;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface PdfPreviewView {
}
