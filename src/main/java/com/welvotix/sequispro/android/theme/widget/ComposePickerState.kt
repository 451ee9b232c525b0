/*
 * Holds the committed and the passing option as an immutable pair. Parcelize generates the
 * Parcelable code, so the pair can be written to a Parcel.
 */
package com.welvotix.sequispro.android.theme.widget

import android.os.Parcelable
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComposePickerState(
    val selectedFieldOption: FieldOption,
    val scrolledFieldOption: FieldOption
): Parcelable {
    // A picker opens with its selection in view.
    constructor(fieldOption: FieldOption) : this(fieldOption, fieldOption)
}
