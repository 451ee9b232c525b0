/*
 * States for the SI PDF preview: loading, a local PDF file to show, whether to show the pick-lead
 * button, an error message, or navigation to a target class with an apply number.
 */
package com.welvotix.sequispro.android.si.sipdfpreview

import java.io.File

sealed class SIPdfPreviewState {
  internal object Loading : SIPdfPreviewState()
  internal data class GoToEsubIndex(
    val targetClass: Class<*>,
    val applyNumber: String,
  ) : SIPdfPreviewState()
  internal data class ShowPdf(val pdfFile: File) : SIPdfPreviewState()
  internal data class ShowPickLeadButton(val show: Boolean) : SIPdfPreviewState()
  internal data class Error(val error: String) : SIPdfPreviewState()
}
