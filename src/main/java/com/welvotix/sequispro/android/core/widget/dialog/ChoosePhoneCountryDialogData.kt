package com.welvotix.sequispro.android.core.widget.dialog

/**
 * Content for ChoosePhoneCountryDialog. A null selectedCountryCode starts with no row selected.
 */
data class ChoosePhoneCountryDialogData(
    val selectedCountryCode: String?,
    val callback: ChoosePhoneCountryDialog.Callback
)
