package com.welvotix.sequispro.android.ruby.core.field

import androidx.compose.runtime.snapshots.SnapshotStateList

// Replaces the first field with the same id as [field]; does nothing when there is none.
fun SnapshotStateList<Field>.replaceField(field: Field) {
    // Matching uses labelRes, which returns fieldId in these field classes.
    val index = indexOfFirst { it.labelRes == field.labelRes }
    if (index != -1) {
        this[index] = field
    }
}
