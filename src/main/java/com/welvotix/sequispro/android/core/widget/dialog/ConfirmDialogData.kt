/*
 * Holds what ConfirmDialog shows. Null colour resources keep the layout's colours, and the
 * callback and showCancel have defaults.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class ConfirmDialogData(
    val title: String,
    @DrawableRes val iconId: Int,
    val text: String,
    val buttonString: String,
    val callback: ConfirmDialog.Callback? = null,
    @ColorRes val buttonBackgroundColor: Int? = null,
    @ColorRes val buttonTextColor: Int? = null,
    val showCancel: Boolean = true
)
