/*
 * Sets up the location dialog: its title, optional current location, and filters, with
 * empty-string defaults.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import com.welvotix.sequispro.android.core.entity.SimpleLocation

data class ChooseLocationDialogData(
  val title: String,
  val selectedSimpleLocation: SimpleLocation? = null,
  val statusAdm: String,
  val filterBy: String = "",
  val filterValue: String = "",
  val callback: ChooseLocationDialog.Callback
)
