/*
 * Holds the callback that EditDeleteDialog's buttons use, and the dialog's callback property
 * creates it.
 */
package com.welvotix.sequispro.android.core.widget.dialog

data class EditDeleteDialogData(
    val callback: EditDeleteDialog.Callback
)
