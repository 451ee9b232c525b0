/*
 * Packs the nullable erecruitment id, name, gender, birthdate and phone number into one Parcelable
 * so they can travel in an Intent or Bundle.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Gender
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate

@Parcelize
data class EFLKCreateBundleData(
    val erecruitmentId: Int?,
    val name: String?,
    val gender: Gender?,
    val birthdate: LocalDate?,
    val phoneNumber: String?
): Parcelable
