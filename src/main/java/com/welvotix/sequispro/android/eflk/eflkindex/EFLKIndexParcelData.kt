/*
 * Bundles an optional EFLK owner type with a required form id into one Parcelable for passing
 * between screens.
 */
package com.welvotix.sequispro.android.eflk.eflkindex

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import kotlinx.parcelize.Parcelize

@Parcelize
data class EFLKIndexParcelData(
    val eflkOwnerType: EFLKOwnerType?,
    val formId: String
): Parcelable
