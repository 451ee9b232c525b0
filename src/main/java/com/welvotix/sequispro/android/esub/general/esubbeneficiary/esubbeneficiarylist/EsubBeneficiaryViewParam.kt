/*
 * Holds one beneficiary row's display values and makes them Parcelable. writeToParcel and CREATOR
 * must stay in step: every field is written and read in the same order. A shorter constructor
 * fixes maxProgress at 100 and leaves condition and error null.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Gender
import org.joda.time.LocalDate

data class EsubBeneficiaryViewParam(
  val id: Long?,
  val currentProgress: Int,
  val maxProgress: Int,
  val relation: String?,
  val name: String?,
  val birthday: LocalDate?,
  val gender: Gender?,
  val designationCode: String?,
  val condition: String?,
  val age: Int? = null,
  val error: String? = null
) : Parcelable {
  /**
   * Used by callers that have no condition or error; for example, currentProgress 40 yields a
   * param with maxProgress 100, condition null and error null.
   */
  constructor(
    id: Long?,
    currentProgress: Int,
    relation: String?,
    name: String?,
    birthday: LocalDate?,
    gender: Gender?,
    designationCode: String?,
    age: Int? = null
  ) : this(
    id = id,
    currentProgress = currentProgress,
    maxProgress = 100,
    relation = relation,
    name = name,
    birthday = birthday,
    gender = gender,
    designationCode = designationCode,
    condition = null,
    age = age,
    error = null
  )

  // Nullable values are written with a 0/1 presence flag in front of them
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (id == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(id)
    }
    writeInt(currentProgress)
    writeInt(maxProgress)
    writeString(relation)
    writeString(name)
    // birthday goes through Java serialization, so a null birthday needs no presence flag and
    // comes back as null from readSerializable.
    writeSerializable(birthday)
    if (gender == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // Gender is stored by its enum name and rebuilt with Gender.valueOf, so the written name
      // must match an existing constant or reading fails.
      writeString(gender.name)
    }
    writeString(designationCode)
    writeString(condition)
    if (age == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(age)
    }
    writeString(error)
  }

  override fun describeContents() = 0

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<EsubBeneficiaryViewParam> {
      override fun createFromParcel(parcel: Parcel): EsubBeneficiaryViewParam {
        return with(parcel) {
          // Reads in exactly the write order. Each 0/1 flag is read before the value it guards, so
          // moving any single read shifts and corrupts every later field.
          EsubBeneficiaryViewParam(
            id = if (readInt() == 0) null else readLong(),
            currentProgress = readInt(),
            maxProgress = readInt(),
            relation = readString(),
            name = readString(),
            birthday = readSerializable() as LocalDate?,
            gender = if (readInt() == 0) null else Gender.valueOf(readString()!!),
            designationCode = readString(),
            condition = readString(),
            age = if (readInt() == 0) null else readInt(),
            error = readString()
          )
        }
      }

      override fun newArray(size: Int): Array<EsubBeneficiaryViewParam?> {
        return arrayOfNulls(size)
      }
    }

  }
}
