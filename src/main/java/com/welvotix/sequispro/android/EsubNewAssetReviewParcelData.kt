/*
 * Carries a picked file URI, an asset list item, a new-file flag, an Esub record and a MIME type
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * putting an int presence marker before the list item, the flag and the Esub. CREATOR reads them
 * back in that same order, so the two sides must always change together. equals and hashCode cover
 * all five fields.
 */
package com.welvotix.sequispro.android

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem

data class EsubNewAssetReviewParcelData(
    val selectedFileUri: Uri?,
    val esubNewAssetListItem: EsubNewAssetListItem?,
    val isNewFile: Boolean?,
    val esub: Esub?,
    val mimeType: String?
) : Parcelable {

    /**
     * Field order and presence markers here must match createFromParcel exactly; adding or moving
     * a field on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(selectedFileUri, flags)
        // A 0 marks null; a 1 is followed by the item's own parcel data, which its CREATOR
        // consumes on the read side.
        if (esubNewAssetListItem == null) dest.writeInt(0) else {
            dest.writeInt(1)
            esubNewAssetListItem?.writeToParcel(dest, flags)
        }
        // The nullable Boolean can take two ints: presence, then value. For example, false writes
        // 1 then 0, true writes 1 then 1, and null writes only 0.
        if (isNewFile == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isNewFile) 1 else 0)
        }
        if (esub == null) dest.writeInt(0) else {
            dest.writeInt(1)
            esub?.writeToParcel(dest, flags)
        }
        // writeString accepts null, so mimeType needs no separate marker.
        dest.writeString(mimeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all five constructor properties one by one; a new property must be added here and
     * in hashCode to keep them consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EsubNewAssetReviewParcelData) return false
        if (selectedFileUri != other.selectedFileUri) return false
        if (esubNewAssetListItem != other.esubNewAssetListItem) return false
        if (isNewFile != other.isNewFile) return false
        if (esub != other.esub) return false
        if (mimeType != other.mimeType) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiply-by-31 scheme, with each null field
        // contributing 0.
        var result = selectedFileUri?.hashCode() ?: 0
        result = 31 * result + (esubNewAssetListItem?.hashCode() ?: 0)
        result = 31 * result + (isNewFile?.hashCode() ?: 0)
        result = 31 * result + (esub?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EsubNewAssetReviewParcelData> {
            override fun createFromParcel(parcel: Parcel): EsubNewAssetReviewParcelData {
                // The constructor arguments are evaluated top to bottom, so each read consumes the
                // parcel in the order writeToParcel wrote it.
                return EsubNewAssetReviewParcelData(
                    parcel.readParcelable(EsubNewAssetReviewParcelData::class.java.classLoader),
                    if (parcel.readInt() == 0) null else EsubNewAssetListItem.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() != 0) Esub.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EsubNewAssetReviewParcelData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
