package com.welvotix.sequispro.android

/** The title and text that the rejected-insurance page's explanation shows. */
typealias TextDialogData = InsuranceInfoBottomSheetFragment.ViewParam

/**
 * The rejected-insurance page's explanation (its subtitle's tap): the applied page's bottom sheet
 * with the data the page hands it.
 */
class EsubInsuranceInfoRejectedTextDialog : InsuranceInfoBottomSheetFragment() {
    var data: TextDialogData?
        get() = viewParam
        set(value) { viewParam = value }
}
