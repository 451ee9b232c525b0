/*
 * States emitted for the SI index screen: view-param rows, SI form data, a PDF URL, loading, an
 * error with a message or one offering retry, or everything hidden. The objects carry no payload,
 * so each is one shared instance.
 */
package com.welvotix.sequispro.android.si.siindex

import com.welvotix.sequispro.android.core.entity.SIFormData

sealed class SIIndexState {
    /**
     * Data status
     */
    data class ShowData(
        val viewParams: List<SIIndexViewParam>,
    ) : SIIndexState()
    data class SetSIFormData(
        val siFormData: SIFormData,
    ) : SIIndexState()

    data class ShowPdf(
        val pdfUrl: String,
    ) : SIIndexState()

    /**
     * Loading state
     */
    object Loading : SIIndexState()

    /**
     * Error state
     */
    data class Error(val error: String) : SIIndexState()

    /**
     * Error state
     */
    object ErrorRetry : SIIndexState()

    /**
     * Hide all view
     */
    object HideAll : SIIndexState()
}
