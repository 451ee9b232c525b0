/*
 * Binds the SI paydi agreement dialog's callback type to the SI index screen.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.si.siindex.SIPaydiAgreementDialog

class PaydiAgreementCallback(
    val activity: SIIndexActivity,
): SIPaydiAgreementDialog.Callback {
}
