/*
 * Final step of the family delete flow: on confirm, it hands the chosen member's view param to the
 * activity presenter's initialize.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyViewParam

class EFLKFamilyConfirmDeleteCallback (
    private val activity: EFLKFamilyActivity,
    private val familyParam: EFLKFamilyViewParam
) : ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.presenterLazy.value.initialize(familyParam)
    }
}
