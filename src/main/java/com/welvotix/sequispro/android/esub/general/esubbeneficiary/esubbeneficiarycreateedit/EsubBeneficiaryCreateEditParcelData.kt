/*
 * Bundles the optional beneficiary being edited, the Esub record and the existing beneficiary list
 * so they can cross an Android Parcel. writeToParcel writes each part behind an int presence flag,
 * and Creator.createFromParcel reads them back in the same order, so the two methods must be
 * changed together. CREATOR is the entry point Android uses to rebuild the object.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam

data class EsubBeneficiaryCreateEditParcelData(
    val esubBeneficiaryViewParam: EsubBeneficiaryViewParam?,
    val esub: Esub?,
    val listEsubBeneficiaryViewParam: ArrayList<EsubBeneficiaryViewParam>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each nullable part is prefixed with 0 for null or 1 for present. The reader checks
            // this flag before handing off to that part's own CREATOR.
            if (esubBeneficiaryViewParam == null) {
                writeInt(0)
            } else {
                writeInt(1)
                esubBeneficiaryViewParam.writeToParcel(dest, flags)
            }

            if (esub == null) {
                writeInt(0)
            } else {
                writeInt(1)
                esub.writeToParcel(dest, flags)
            }

            if (listEsubBeneficiaryViewParam == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the elements. For example, a two-item list writes 1, 2 and
                // then two entries, and an empty list writes 1, 0.
                writeInt(listEsubBeneficiaryViewParam.size)
                listEsubBeneficiaryViewParam.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<EsubBeneficiaryCreateEditParcelData> {
        override fun createFromParcel(parcel: Parcel): EsubBeneficiaryCreateEditParcelData {
            val esubBeneficiaryViewParam = if (parcel.readInt() == 0) {
                null
            } else {
                EsubBeneficiaryViewParam.CREATOR.createFromParcel(parcel)
            }

            val esub = if (parcel.readInt() == 0) {
                null
            } else {
                Esub.CREATOR.createFromParcel(parcel)
            }

            val listEsubBeneficiary = if (parcel.readInt() == 0) {
                null
            } else {
                val sizeListEsubBeneficiary = parcel.readInt()
                ArrayList<EsubBeneficiaryViewParam>(
                    sizeListEsubBeneficiary
                ).apply {
                    // Array only repeats the add call sizeListEsubBeneficiary times, and the array
                    // itself is thrown away.
                    Array(sizeListEsubBeneficiary) {
                        add(EsubBeneficiaryViewParam.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            return EsubBeneficiaryCreateEditParcelData(
                esubBeneficiaryViewParam,
                esub,
                listEsubBeneficiary
            )
        }

        override fun newArray(size: Int): Array<EsubBeneficiaryCreateEditParcelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubBeneficiaryCreateEditParcelData> = Creator()
    }
}
