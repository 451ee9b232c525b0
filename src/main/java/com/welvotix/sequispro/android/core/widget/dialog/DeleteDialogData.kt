/*
 * Holds the non-null callback that DeleteDialog's delete button calls.
 */
package com.welvotix.sequispro.android.core.widget.dialog

data class DeleteDialogData(
    val callback: DeleteDialog.Callback
)
