/*
 * Holds one family-member row for EsubFamilyListAdapter and is Parcelable, so it can be put in a
 * Bundle or Intent. id is the diff key, and isEnable shows or hides the row's option icon.
 */
package com.welvotix.sequispro.android.esub.general

import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Gender
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate

@Parcelize
data class EsubFamilyViewParam(

    val id: Long?,
    val relationName: String?,
    val relationCode: String?,
    val age: Int?,

    val conditionName: String?,
    val conditionCode: String?,
    val diseaseName: String?,
    val diseaseAge: Int?,

    val name: String?,
    val gender: Gender?,
    val birthdate: LocalDate?,

    val isEnable: Boolean
): Parcelable {

    /**
     * Builds a row that has only an id: every other field is null and isEnable is true, so the
     * adapter shows "-" in each text field while keeping the option icon visible.
     */
    constructor(
        id: Long?
    ): this(
        id = id,

        relationName = null,
        relationCode = null,
        age = null,

        conditionName = null,
        conditionCode = null,
        diseaseName = null,
        diseaseAge = null,

        name = null,
        gender = null,
        birthdate = null,

        true
    )
}
