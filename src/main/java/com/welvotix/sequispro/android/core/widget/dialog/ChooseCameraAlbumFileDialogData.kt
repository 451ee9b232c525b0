/*
 * Holds the callback that a ChooseCameraAlbumFileDialog reports its result to.
 */
package com.welvotix.sequispro.android.core.widget.dialog

data class ChooseCameraAlbumFileDialogData(
  @JvmField val callback: ChooseCameraAlbumFileDialog.Callback
)
